package reward

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.reward.data.RewardDetailData
import com.lanlatix.frame.base.Resource

interface RewardDetailApi {

    /**
     * Both the LiveData value and the Resource may be null, so observers must check for null
     * before reading the Resource state.
     */
    fun observeRewardDetails(): LiveData<Resource<List<RewardDetailData>>?>

}
