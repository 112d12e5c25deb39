package unnamed

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.module.reward.data.RewardDetailData

/**
 * The treasure chest activity (signin/getSignInActivityInfo): its id, whether it can be opened now,
 * what today's opening gave (empty: not opened or nothing left) and the seconds until the next one.
 * JSON names = field names (chosen).
 */
data class TreasureChestRewardDataRlt(
    @SerializedName("activityId") val activityId: Long = 0,
    @SerializedName("canSignIn") private val signInAvailable: Boolean = false,
    @SerializedName("signRewardList") val signRewardList: List<RewardDetailData> = emptyList(),
    @SerializedName("nextSignInSeconds") val nextSignInSeconds: Long = 0,
) {
    fun canSignIn(): Boolean = signInAvailable
}
