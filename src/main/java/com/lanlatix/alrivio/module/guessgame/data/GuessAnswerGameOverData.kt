package com.lanlatix.alrivio.module.guessgame.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo

/**
 * The end of a guess game: the players with their rank and reward, whether it ended in a draw and
 * who won ([winners], uids; JSON names = field names, chosen).
 */
@Parcelize
data class GuessAnswerGameOverData(
    @SerializedName("players") val players: List<GamePlayerInfo> = emptyList(),
    @SerializedName("isDraw") val isDraw: Boolean = false,
    @SerializedName("winners") val winners: List<Long> = emptyList(),
) : Parcelable {
    fun isWin(uid: Long?): Boolean = uid != null && uid in winners
}
