/*
 * Lets callers request a party activity's status by id and observe the Resource-wrapped result
 * through the exposed mutable LiveData.
 */
package party.activity.callback

import androidx.lifecycle.MutableLiveData
import com.lanlatix.alrivio.module.party.data.PartyActivityStatusInfo
import com.lanlatix.frame.base.Resource

interface PartyActivityStatusSource {
    val activityStatusLiveData: MutableLiveData<Resource<PartyActivityStatusInfo>>

    /**
     * 请求活动状态
     *
     * @param activityId 活动ID
     */
    fun requestActivityStatus(activityId: Long)
}
