package anchor.data

import com.google.gson.annotations.SerializedName

/**
 * Body of the "HIGHPOTENTIAL_CONVERSION_REWARD_NOTIFY" push: the reward a high-potential user got,
 * shown as a banner in the room (JSON names = field names, chosen).
 */
data class RewardNotifyInfo(
    @SerializedName("rewardName") val rewardName: String = "",
    @SerializedName("rewardAmount") val rewardAmount: String = "",
)
