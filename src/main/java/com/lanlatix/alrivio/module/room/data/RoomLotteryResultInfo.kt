package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 * A lucky-game room's draw result (URI_ROOM_PROBABILITY_GAME_CURR_RESULT_NOTIFY): the game and room, the
 * round it closes, its winners (best first) and the total drawn. Keys as RoomDashboardInfo's where it has
 * them; roundNum, winners and totalDrawAmount chosen.
 */
data class RoomLotteryResultInfo(
    @Must
    @SerializedName("probabilityGameType")
    val luckyGameType: Int,

    @SerializedName("roomId")
    val roomId: Long,

    @SerializedName("roundNum")
    val roundNum: Int,

    @SerializedName("winners")
    val winners: List<TopWinnerInfo> = emptyList(),

    @SerializedName("totalDrawAmount")
    val totalDrawAmount: Long = 0,
)
