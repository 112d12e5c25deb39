package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.SerializedName

/**
 * A mic seat's part in the room's mic grab (EldeVia) game, as the seat info carries it: the game,
 * the player's uid in it, the player's state (a [UserMicGameStatus] value), the health left and the
 * game's own extra string. [rank] and [gameExtraInfo] are filled in by the manager (from the rank
 * push and from [micGameInfoStr]), not by the server. JSON names are CHOSEN (the field names).
 */
data class UserMicGameInfo(
    @SerializedName("gameId") val gameId: String? = null,
    @SerializedName("gameUid") val gameUid: Long? = null,
    @SerializedName("userGameStatus") val userGameStatus: Int? = null,
    @SerializedName("health") val health: Int = 0,
    @SerializedName("micGameInfoStr") val micGameInfoStr: String? = null,
) {
    @Transient
    var rank: Long? = null

    @Transient
    var gameExtraInfo: UserMicGameInfoExtra? = null
}
