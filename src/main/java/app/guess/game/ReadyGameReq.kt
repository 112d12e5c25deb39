/*
 * Gson request body carrying a game id, an op code and a room id.
 */
package app.guess.game

import com.google.gson.annotations.SerializedName

data class ReadyGameReq(
    @SerializedName("gameId") val gameId: String,
    @SerializedName("op") val op: Int,
    @SerializedName("roomId") val roomId: Long
)
