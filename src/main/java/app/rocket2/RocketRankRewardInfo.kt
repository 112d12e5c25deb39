/*
 * Gson model mapping one rank to its list of RewardInfo entries.
 */
package app.rocket2

import com.lanlatix.alrivio.module.game.rocket.RewardInfo
import com.google.gson.annotations.SerializedName

data class RocketRankRewardInfo(
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("rewards")
    val rewards: List<RewardInfo>
)
