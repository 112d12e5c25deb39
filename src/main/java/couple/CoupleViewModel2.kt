package couple

import androidx.lifecycle.LiveData
import app.backpack.CoupleInfo
import app.backpack.SendBackpackItemNotify
import com.lanlatix.alrivio.module.couple.data.CoupleType
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData

/**
 * The couple view model as the couple module hands it out to rooms, gifts and profiles.
 */
interface CoupleViewModel2 {
    val notifyLiveData: ObservableLiveData<SendBackpackItemNotify>
    fun getMyIntimacyUidSet(): LiveData<Set<Long>>
    fun inviteIntimacy(uid: Long, type: CoupleType): LiveData<Resource<Any>>
    /** Loads the couple page data of [uid] (the profile page preloads its couple tab). */
    fun getCPFragmentInfo(uid: Long)
    /** The user's confirmed couple relation (the room member card shows the partner). */
    fun getCpByUid(uid: Long): LiveData<Resource<CoupleInfo>>
    /** The couple relation of each of [uids] that has one (the seats play the couple effect). */
    fun getCpByUids(uids: List<Long>, cached: Boolean): LiveData<Map<Long, CoupleInfo>>
}
