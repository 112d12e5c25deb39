/*
 * Gson model of a reward notice holding a list of RewardDetailData items.
 */
package app.support

import com.lanlatix.alrivio.module.reward.data.RewardDetailData
import com.google.gson.annotations.SerializedName

data class HighPaymentUserRewardNotify(@SerializedName("rewardItems") var rewardItems: List<RewardDetailData>)
