package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * The draw of a lucky game room's round (a room notify): the round it belongs to, the game
 * ([luckyGameType], a LuckyGameType value, named as in LuckyGameInfo) and the winners, best first.
 */
data class RoomLotteryResultInfo(
    @SerializedName("roundNum") val roundNum: Int = 0,
    @SerializedName("gamePlayType") @GsonNullable val luckyGameType: Int? = null,
    @SerializedName("winners") val winners: List<TopWinnerInfo> = emptyList(),
)
