/*
 * Declares the follow-relation operations a view layer calls: queries and mutations hand back
 * LiveData, mostly wrapping values in Resource, so callers observe results instead of receiving
 * them directly. Methods such as followUsers, refreshFollowList, searchFollow, setFollowSort and
 * setFollowState return nothing, so a caller that needs their outcome observes a getter such as
 * getFollowChanges, getFollowUpdates, getRelationChanges or getFollowListState.
 */
package app.follow.api2

import androidx.lifecycle.LiveData
import app.follow.data.FollowStatus
import app.follow.data.FollowUser
import app.follow.data.UserInfo2
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.follow.data.FollowOpFrom
import com.lanlatix.alrivio.profile.data.UserInfo

interface FollowViewApi {

    fun getFollowList(): LiveData<Resource<List<FollowUser>>>

    fun getRecommendedUsers(): LiveData<Resource<List<UserInfo>>>

    /**
     * scene defaults to INITIATIVE_FOLLOW, and follow below relies on that default, so changing it
     * also changes follow.
     */
    fun followUser(userId: Long, opFrom: FollowOpFrom, scene: FromScene = FromScene.INITIATIVE_FOLLOW): LiveData<Resource<Any>>

    /** followUser under the short name most callers use (the initiative scene). */
    fun follow(userId: Long, opFrom: FollowOpFrom): LiveData<Resource<Any>> = followUser(userId, opFrom)

    /**
     * Takes a Set, so duplicate ids collapse before the call; unlike followUser, scene has no
     * default here.
     */
    fun followUsers(userIds: Set<Long>, opFrom: FollowOpFrom, scene: FromScene)

    fun isFollowing(userId: Long): LiveData<Boolean>

    fun updateFollowState(userId: Long, isFollowing: Boolean): LiveData<Boolean>

    /**
     * The map keyed by user id comes without a Resource wrapper, so no loading or error state is
     * typed.
     */
    fun getFollowStatusMap(userIds: Set<Long>, enforceSync: Boolean): LiveData<Map<Long, Boolean>>

    fun getFollowChanges(): LiveData<Resource<Pair<Long, Boolean>>>

    fun unfollowUser(userId: Long): LiveData<Resource<Any?>>

    /**
     * Unlike unfollowUser, this takes an op source and its data type is non-null Any.
     */
    fun unfollow(userId: Long, opFrom: FollowOpFrom): LiveData<Resource<Any>>

    fun refreshFollowList()

    fun searchFollow(keyword: String?)

    fun resetFollowState()

    fun getFollowEnabled(): LiveData<Resource<Boolean>>

    fun removeFollowing(userId: Long): LiveData<Resource<Any?>>

    fun removeFollower(userId: Long)

    fun clearFollowCache()

    fun setFollowTab(tabType: Int)

    fun getFriendList(): LiveData<Resource<List<UserInfo>>>

    fun setFollowSort(type: Int)

    fun getFollowUpdates(): LiveData<Resource<Pair<Long, Boolean>>>

    fun getRelationChanges(): LiveData<Resource<Pair<Long, FollowStatus>>>

    /**
     * Returns ObservableLiveData rather than plain LiveData, unlike the other list getters.
     */
    fun getFollowListState(): ObservableLiveData<Resource<List<FollowUser>>>

    fun setFollowState(userId: Long, isFollowing: Boolean)

    /** Fetches whether [userId] is followed into getFollowChanges; [isEnabled]: a cached answer may serve (FollowService.getFollow's useCache). */
    fun setFollowNotify(userId: Long, isEnabled: Boolean = true)

    fun getFriendRanks(): LiveData<Resource<List<UserInfo2>>>

    fun getFollowStates(): LiveData<Resource<List<Boolean>>>
}
