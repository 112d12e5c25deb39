package reward

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.reward.data.RewardDetailData
import com.lanlatix.frame.base.Resource

interface RewardDetailApi {

    /**
     * The Resource carries a null list when the server sent no rewards, so observers check the list
     * before showing it.
     */
    fun observeRewardDetails(): LiveData<Resource<List<RewardDetailData>?>>

}
