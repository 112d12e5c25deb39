/*
 * Gson model for one level: its activity gifts and per-rank rewards, with the rewards held in a
 * mutable list.
 */
package app.rocket2

import com.google.gson.annotations.SerializedName

data class RocketRewardInfo(
    @SerializedName("activityGiftInfos")
    val activityGiftInfos: List<ActivityGiftInfo>,
    @SerializedName("level")
    val level: Int,
    @SerializedName("rankInfo")
    val rankInfo: MutableList<RocketRankRewardInfo>
)
