package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The cocos game the user is still playing (the server's playing game answer, handed to a game page as
 * its `extra_game_info` to go back into the game): the game and its team code with the code's expiry,
 * the room channel, the game's meta for the engine, the team's creator, the table config and its seats.
 * JSON names = field names (chosen).
 */
@Parcelize
data class PlayerGameInfo(
    @SerializedName("gameId") val gameId: String = "",
    @SerializedName("teamCode") val teamCode: String = "",
    @SerializedName("codeExpireTime") val codeExpireTime: Long = 0L,
    @SerializedName("channel") val channel: Long = 0L,
    @GsonNullable @SerializedName("gameMeta") val gameMeta: String? = null,
    @SerializedName("creatorUid") val creatorUid: Long = 0L,
    @SerializedName("configInfo") val configInfo: GameConfigInfo = GameConfigInfo(),
    @SerializedName("players") val players: List<GamePlayerInfo> = emptyList(),
) : Parcelable {
    /** The table and its seats as the players notify carries them. */
    val playerChangedNotify: PlayerChangedNotify
        get() = PlayerChangedNotify(configInfo = configInfo, gamePlayerInfoList = players)
}
