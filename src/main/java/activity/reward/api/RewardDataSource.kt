package activity.reward.api

import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import unnamed.SignInActivityRlt
import unnamed.TreasureChestRewardDataRlt

/**
 * Rewards arrive wrapped in Resource, so observers must handle non-success states, not only data.
 */
interface RewardDataSource {
    fun refresh()

    /**签到活动奖励*/
    val signInRewards: ObservableLiveData<Resource<SignInActivityRlt>>

    /**宝箱奖励*/
    val treasureChestRewards: ObservableLiveData<Resource<TreasureChestRewardDataRlt>>

}
