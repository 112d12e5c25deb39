/*
 * Gson response model for a leaderboard, mapping JSON keys to fields through SerializedName. It
 * holds the board info, the rank list, the user's own entry, the score type, the couple ranking
 * list, the couple's own entry and the end time. boardInfo is private, so only code inside this
 * class can read it. The CP lists and the user entries may be null.
 */
package rank

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class RankListRes(
    /**
     * 榜单信息
     */
    @SerializedName("boardInfo")
    @Must
    private val boardInfo: SearchActiveChangeListener,
    /**
     * 榜单排名列表
     */
    @SerializedName("boardRankInfos")
    val rankList: List<RankItem2>,
    /**
     * 我的榜上信息
     */
    @SerializedName("userRankInfo")
    @GsonNullable
    val mineRankInfo: RankItem2?,
    /**
     * 榜单类型
     */
    @SerializedName("scoreType")
    @Must
    val scoreType: Int,

    /**
     * CP 排行列表
     */
    @SerializedName("cpBoardRankInfos")
    @GsonNullable
    val cpRankList: List<CoupleRankInfo>?,

    /**
     * CP 自己榜上信息
     */
    @SerializedName("cpUserRankInfo")
    @GsonNullable
    val cpUserRankInfo: CoupleRankInfo?,

    /**
     * 榜单结束时间
     */
    @SerializedName("endTime")
    val endTime: Long
)
