package anchor.data

import com.google.gson.annotations.SerializedName

/**
 * Body of the "HIGHPOTENTIAL_CONVERSION_REWARD_NOTIFY" push: the anchor notice that HomeFragment
 * shows in a dialog ([text]) whose "check" button opens [navigateUrl] full screen; in a room,
 * RewardComp plays it as a banner naming the reward ([rewardName] x [rewardAmount]).
 * JSON names = field names (CHOSEN).
 */
data class RewardNotifyInfo(
    @SerializedName("text") val text: String = "",
    @SerializedName("navigateUrl") val navigateUrl: String = "",
    @SerializedName("rewardName") val rewardName: String = "",
    @SerializedName("rewardAmount") val rewardAmount: Long = 0L,
)
