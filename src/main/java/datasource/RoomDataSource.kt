package datasource

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.room.data.RoomDataMarker
import friend.family.FamilyInfo
import com.lanlatix.frame.base.Resource
import party.activity.PartyActivityListRes

interface RoomDataSource {
    fun refresh()
    fun getRoomMembers(uid: Long): LiveData<List<RoomDataMarker>>
    val onlineCount: LiveData<Int?>
    /**
     * uids may be null. The result is wrapped in Resource, and a success always carries the FamilyInfo.
     */
    fun queryUsersStatus(uid:Long, uids:List<Int>?): LiveData<Resource<FamilyInfo>>
    fun getRoomProfile(uid: Long): LiveData<Resource<PartyActivityListRes>>
}
