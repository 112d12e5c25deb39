/*
 * Groups user reads: plain properties for room, online and uid state, a status setter, and
 * LiveData accessors for a profile by uid and scene, a user list and a balance.
 */
package app.contract

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.profile.data.UserInfo

interface UserProfileSource {
    val isSelfInRoom: Boolean
    val isOnline: Boolean
    val currentUid: Long

    fun setUserStatus(status: Int?)

    fun getUserProfile(
        uid: Long,
        scene: GetProfileScene
    ): LiveData<Resource<UserInfo>>
    /**
     * The list inside the Resource is nullable, so observers must handle a null list as well as an
     * empty one.
     */
    fun getUserList(): LiveData<Resource<List<UserInfo>?>>
    fun getBalance(): LiveData<Long>
}
