/*
 * Response holding dashboard statistics. Counts default to zero and winRate defaults to null when
 * a field is absent.
 */
package app.zalvovo

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import rank.RankItem2

/**
 * Only winNum, winRate, totalGainReward and totalPlayCount are public; uid, weekRank, weekWinNum
 * and weekTopUser are private.
 */
data class GameDashboardRes(
    @SerializedName("uid") private val uid: Long = 0,
    /** 本周排行 */
    @SerializedName("weekRank") private val weekRank: Long = 0,
    @SerializedName("weekWinNum") private val weekWinNum: Long = 0,
    /** 总胜场 */
    @SerializedName("winNum") val winNum: Long = 0,
    /** 胜率 */
    @GsonNullable @SerializedName("winRate") val winRate: Double? = null,
    @GsonNullable @SerializedName("totalGainReward") val totalGainReward: Int = 0,
    /** 总局数 */
    @GsonNullable @SerializedName("totalPlayCount") val totalPlayCount: Int = 0,
    @GsonNullable @SerializedName("weekTopUser") private val weekTopUser: RankItem2? = null,
)
