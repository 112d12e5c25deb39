package bannerdata

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.module.operation.signinreward.data.DailySignInRewardsInfo

/**
 * The daily sign-in rewards (user/getDailySignInRewards; what the home screen's BannerStore.loadState
 * carries): whether sign-in is open, the days' rewards and whether today is signed. JSON names = field
 * names (chosen). The imports signin.SignInRewards / SignInRewardInfo, signinreward.SignInRewardsResult
 * and signindata.DailySignInResult point here.
 */
data class BannerLoadData(
    @SerializedName("isOpen") val isOpen: Boolean = false,
    @SerializedName("rewardList") val rewardList: ArrayList<DailySignInRewardsInfo> = ArrayList(),
    @SerializedName("todayIsSignIn") val todayIsSignIn: Boolean = false,
)
