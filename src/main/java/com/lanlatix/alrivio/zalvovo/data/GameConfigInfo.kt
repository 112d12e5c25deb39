package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A cocos game table's config: sent to create, start or match a game (game = Game.type, gameType = the game's
 * match/create type, gameMode, magicMode, playerCount seats, channelType = CocosRoomType.type, gameFee = bet
 * coins), and returned by the server with the rank rewards of that table. maxPlayerCount is the seat count the
 * managers pad the player list up to: the same value as playerCount.
 */
@Parcelize
data class GameConfigInfo(
    @SerializedName("game") val game: Int = 0,
    @SerializedName("gameType") val gameType: Int = 0,
    @SerializedName("gameMode") val gameMode: Int = 0,
    @SerializedName("magicMode") val magicMode: Int = 0,
    @SerializedName("playerCount") val playerCount: Int = 0,
    @SerializedName("channelType") val channelType: Int = CocosRoomType.GAME_ROOM.type,
    @SerializedName("gameFee") val gameFee: Int = 0,
    @SerializedName("gameRewardInfoList") val gameRewardInfoList: List<GameRewardData> = emptyList(),
    // Oblanex: the first place's coin reward per player count ("2", "4"); the seats of the table a join answers with.
    @SerializedName("playerCount2FirstCoinRewardMap") val playerCount2FirstCoinRewardMap: Map<String, Int>? = null,
    @SerializedName("gamePlayers") val gamePlayers: List<GamePlayerInfo> = emptyList(),
) : Parcelable {
    val maxPlayerCount: Int get() = playerCount
}
