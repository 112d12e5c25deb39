package rankapi

import androidx.lifecycle.LiveData
import rank.ProfileMark

/** The rank feature's view model as other screens use it (RankModule.getRankViewModel; the rank part's RankViewModel implements it). */
interface IRankViewModel {
    /** The user's rank marks for the given goods ids, in the order of [goodsList]. */
    fun getUserProfileMarkList(uid: Long, goodsList: List<Long>): LiveData<List<ProfileMark>>
}
