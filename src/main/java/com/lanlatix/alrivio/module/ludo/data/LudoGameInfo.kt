package com.lanlatix.alrivio.module.ludo.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The ludo game of a ludo room (the room's mic mode info): who made it, its rules, fee and seats,
 * and once it has started the game room, meta and players (the JSON names of GameStartNotify).
 * [uid] is the room owner's uid. Other JSON names = field names (chosen).
 */
@Parcelize
data class LudoGameInfo(
    @SerializedName("gameId") val gameId: String = "",
    @SerializedName("uid") val uid: Long = 0,
    @SerializedName("gameMode") val gameMode: Int = LudoGameMode.Classical.mode,
    @GsonNullable @SerializedName("gameStatus") val gameStatus: LudoGameStatus? = null,
    @SerializedName("gameFee") val gameFee: Int = 0,
    @SerializedName("maxPlayerCount") val maxPlayerCount: Int = 0,
    @SerializedName("createTime") val createTime: Long = 0,
    @SerializedName("gameCreator") val gameCreator: Long = 0,
    @SerializedName("gameRoomId") val gameRoomId: Long = 0,
    @GsonNullable @SerializedName("gameMeta") val gameMeta: String? = null,
) : Parcelable {
    /** The players once the game has started; not kept across a parcel (the next game info brings them). */
    @IgnoredOnParcel
    @GsonNullable
    @SerializedName("gamePlayers")
    var gamePlayers: List<GamePlayerInfo> = emptyList()

    fun getLudoGameMode(): LudoGameMode? = LudoGameMode.fromValue(gameMode)

    fun amIGameCreator(): Boolean = gameCreator != 0L && gameCreator == ProfileModule.instance.getSelfUserId()
}
