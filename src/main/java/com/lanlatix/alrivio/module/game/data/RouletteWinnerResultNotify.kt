package com.lanlatix.alrivio.module.game.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 拨盘-赢家结果通知 (SUPER_WINNER_RESULT_NOTIFY). The URI also carries weed-out results, so type
 * tells the two apart; uid is the winner.
 */
@Parcelize
data class RouletteWinnerResultNotify(
    @SerializedName("type") val type: Int = 0,
    @SerializedName("uid") val uid: Long = 0,
    @SerializedName("name") val name: String = "",
    /** Coins the winner takes. */
    @SerializedName("coins") val coins: Int = 0,
) : Parcelable
