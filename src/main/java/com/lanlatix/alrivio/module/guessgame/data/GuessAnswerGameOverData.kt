package com.lanlatix.alrivio.module.guessgame.data

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo

/**
 * The end of a guess game: the players with their rank and reward, whether it ended in a draw and
 * who won ([winners], uids; JSON names = field names, chosen).
 */
data class GuessAnswerGameOverData(
    @SerializedName("players") val players: List<GamePlayerInfo> = emptyList(),
    @SerializedName("isDraw") val isDraw: Boolean = false,
    @SerializedName("winners") val winners: List<Long> = emptyList(),
) {
    fun isWin(uid: Long?): Boolean = uid != null && uid in winners
}
