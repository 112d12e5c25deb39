/*
 * Gson request body naming only the room whose guess game restarts.
 */
package app.guess.game

import com.google.gson.annotations.SerializedName

data class RestartGuessGameReq(
    @SerializedName("roomId") val roomId: Long,
)
