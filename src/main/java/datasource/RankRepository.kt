/*
 * Contract exposing top family room notifications as observable data, and a family daily rank
 * fetched by type.
 */
package datasource

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.alrivio.module.room.data.TopFamilyRoomNotify
import familydata.FamilyRankResult
import com.lanlatix.frame.base.Resource

interface RankRepository {
    fun getRoomInfoLiveData(): ObservableLiveData<TopFamilyRoomNotify?>
    /**
     * The scene and index default to null when omitted.
     */
    fun getFamilyDailyRank(type: String, entranceScene: Long? = null, index: Int? = null): LiveData<Resource<FamilyRankResult>>
}
