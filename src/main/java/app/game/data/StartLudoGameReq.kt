/*
 * Request body that Gson serializes with the room id under the JSON key roomId.
 */
package app.game.data

import com.google.gson.annotations.SerializedName

data class StartLudoGameReq(
    @SerializedName("roomId")
    val gameRoomId: Long
)
