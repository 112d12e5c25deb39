package friend.family

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.module.family.data.FamilyRewardInfo

/**
 * The month rewards of the family square (family/getMonthConfig): the month's start and end (ms)
 * and its rewards. A section with no rewards stands in until the config arrives or when it fails.
 */
data class RewardsSectionItem(
    @SerializedName("startTime")
    val startTime: Long,
    @SerializedName("endTime")
    val endTime: Long,
    @SerializedName("rewards")
    val rewards: ArrayList<FamilyRewardInfo>
) : DiffableItem {
    override fun areItemsTheSame(newItem: DiffableItem): Boolean = newItem == this

    /** The month is over (the stand-in section, ending at 0, always is): fetch the config again. */
    fun isExpired(): Boolean = System.currentTimeMillis() > endTime

    companion object {
        fun newInstance(): RewardsSectionItem = RewardsSectionItem(0L, 0L, arrayListOf())

        fun defaultConfig(): RewardsSectionItem = newInstance()
    }
}
