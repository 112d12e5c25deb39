/*
 * Gson body that names only the room whose game restarts.
 */
package app.game.data

import com.google.gson.annotations.SerializedName

data class RestartGameReq(
    @SerializedName("roomId")
    val roomId: Long
)
