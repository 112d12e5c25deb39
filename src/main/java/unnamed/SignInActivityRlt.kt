package unnamed

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.module.reward.data.RewardDetailData

/**
 * Answer to opening the treasure chest (signin/signInActivity): the rewards it gave (empty: nothing
 * left), when it can be opened next (epoch ms) and in how many seconds. JSON names = field names (chosen).
 */
data class SignInActivityRlt(
    @SerializedName("signRewardList") val signRewardList: List<RewardDetailData> = emptyList(),
    @SerializedName("nextSignInTime") val nextSignInTime: Long = 0,
    @SerializedName("nextSignInSeconds") val nextSignInSeconds: Long = 0,
)
