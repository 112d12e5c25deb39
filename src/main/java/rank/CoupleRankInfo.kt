package rank

import com.google.gson.annotations.SerializedName

/**
 * One couple on the couple ranking (members: the two partners, user first) or, as the user's own
 * entry, the user and partner with their score.
 */
data class CoupleRankInfo(
    /** The couple's user ids as text (the user's own entry is found by its id in it). */
    @SerializedName("uid")
    val uid: String? = null,
    @SerializedName("members")
    val members: List<RankItem2>? = null,
    @SerializedName("sweetValue")
    val sweetValue: Int = 0,
    @SerializedName("diamondUrl")
    val diamondUrl: String? = null,
    @SerializedName("rankItems")
    val rankItems: List<CoupleRankItemInfo>? = null,
    @SerializedName("score")
    val score: Long = 0,
    @SerializedName("svgaUrl")
    val svgaUrl: String? = null
)
