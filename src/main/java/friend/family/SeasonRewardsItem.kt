package friend.family

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.module.family.data.FamilyRewardInfo

/**
 * The season rewards of the family square (family/getSeasonConfig): the season's start and end (ms)
 * and the rewards of each rank range (one tab each).
 */
data class SeasonRewardsItem(
    @SerializedName("startTime")
    val startTime: Long,
    @SerializedName("endTime")
    val endTime: Long,
    @SerializedName("seasons")
    val seasons: List<SeasonRankRewards>
) : DiffableItem {

    /** The rewards of the families ranked rankStart..rankEnd. */
    data class SeasonRankRewards(
        @SerializedName("rankStart")
        val rankStart: Int,
        @SerializedName("rankEnd")
        val rankEnd: Int,
        @SerializedName("rewards")
        val rewards: ArrayList<FamilyRewardInfo>
    )

    /** A config with no ranges: what is kept after a failed request, so the next call fetches again. */
    fun isEmpty(): Boolean = seasons.isEmpty()

    override fun areItemsTheSame(newItem: DiffableItem): Boolean = newItem == this

    object Empty {
        fun empty(): SeasonRewardsItem = SeasonRewardsItem(0L, 0L, emptyList())
    }
}
