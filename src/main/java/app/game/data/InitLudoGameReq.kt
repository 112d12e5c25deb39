/*
 * Gson body that sets up a Ludo game; gameMode is serialised under the key gameType, and
 * gameCreator is sent as a string.
 */
package app.game.data

import com.google.gson.annotations.SerializedName

data class InitLudoGameReq(
    @SerializedName("gameRoomId")
    val gameRoomId: Long,
    @SerializedName("gameType")
    val gameMode: Int,
    @SerializedName("maxPlayerCount")
    val maxPlayerCount: Int,
    @SerializedName("gameFee")
    val gameFee: Int,
    @SerializedName("gameCreator")
    val gameCreator: String,
)
