package medal

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.medal.data.MedalData
import com.lanlatix.alrivio.profile.data.UserInfo
import medal.MedalInfo

/**
 * User medal repository.
 */
interface MedalRepository {

    /**
     * Get all medal information of the given user.
     */
    fun getMedalsForUser(userInfo: UserInfo): LiveData<List<MedalInfo>>

    /**
     * Ids in newMedalIds are passed to the repository along with the page request.
     */
    fun queryMedals(page: Int, pageSize: Int, newMedalIds: MutableList<Long>): LiveData<List<MedalInfo>>


    fun getMedalData(): LiveData<MedalData>
}
