/*
 * Declares the user-profile operations: the user's own and current info, relation ids, follower
 * counts, online state and tags. It also looks up single or batched user info by uid or account
 * and updates it. Most results are observable LiveData wrapped in Resource.
 */
package user.profile

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.module.profile.data.UpdateUserInfoScene
import com.lanlatix.alrivio.module.profile.data.UserAttr
import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.profile.data.UserInfo

interface UserProfileService {

    val myUserInfo: LiveData<Resource<UserInfo>>

    val currentUserInfo: LiveData<Resource<UserInfo>>

    val relationIds: LiveData<Resource<Map<Long, Long>>>

    fun getFollowerCount(uid: Long): LiveData<Resource<Long>>

    fun getUserInfoByAccount(account: String): LiveData<Resource<UserInfo>>

    /**
     * Refresh defaults to true, and attrs defaults to null, so callers can leave the set of
     * requested attributes unspecified.
     */
    fun getUidUserInfo(
        uid: Long,
        refresh: Boolean = true,
        attrs: Set<UserAttr>? = null,
        scene: GetProfileScene = GetProfileScene.UNDEFINED
    ): LiveData<Resource<UserInfo>>

    fun updateUserInfo(info: UserInfo, scene: UpdateUserInfoScene? = null)

    /**
     * Unlike the single-uid lookup, refresh has no default here, and results are keyed by uid.
     */
    fun getUsersInfoByUid(
        uids: Set<Long>,
        refresh: Boolean,
        attrs: Set<UserAttr>? = null
    ): LiveData<Resource<Map<Long, UserInfo>>>

    fun getUsersInfoByAccountList(
        accounts: List<String>,
        attrs: Set<UserAttr>?,
        maxCount: Int?
    ): LiveData<Resource<List<UserInfo>>>

    /**
     * A suspend call returning plain strings, and it accepts a null info.
     */
    suspend fun getUserTags(info: UserInfo?): List<String>

    fun isOnline(uid: Long): LiveData<Boolean>
}
