/*
 * Member and role side of a room, observed by MemberRoleListener views. Owner, admin, member and
 * role checks answer synchronously for a uid. Profile lookups, member lists, blocking and kicking
 * suspend and return Resource results.
 */
package app.room.control

import app.room.KickOutRoomRes
import app.net.ApiResponse
import app.room.listener.MemberRoleListener
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.room.data.GetCpInviteInfoRes as CpInviteInfoRes
import com.lanlatix.frame.base.Resource

interface RoomMemberController<L : MemberRoleListener> : RoomStateObserver<L> {
    fun getRoomOwnerId(): Long?

    fun isOwner(p0: Long): Boolean

    fun getMemberRole(p0: Long): MemberRoomRole

    suspend fun fetchOnlineUsers(): Resource<List<UserInfo>>

    fun onRoleChanged(p0: MemberRoomRole, p1: MemberRoomRole)

    fun getMyUid(): Long

    /** Online members of the room, as the last member list counted them. */
    fun getOnlineCount(): Long

    suspend fun fetchMemberInfo(p0: Long): Resource<ApiResponse<KickOutRoomRes?>>

    suspend fun blockUser(p0: Long): Resource<Any>

    suspend fun fetchUserInfoMap(p0: Set<Long>): Resource<Map<Long, UserInfo>>

    suspend fun getUserProfile(p0: Long, p1: GetProfileScene): Resource<UserInfo>

    fun onUserInfoUpdated(p0: UserInfo)

    suspend fun kickMember(p0: Long): Resource<Any>

    suspend fun fetchUserProfile(p0: Long): Resource<UserInfo>

    suspend fun fetchUserList(p0: Int?): Resource<List<UserInfo>>

    fun isAdmin(p0: Long): Boolean

    /**
     * The default body checks isOwner first and calls isAdmin only when that is false, so for an
     * owner uid it returns true without asking isAdmin. Implementers inherit it unless they
     * override it.
     */
    fun isOwnerOrAdmin(uid: Long): Boolean = isOwner(uid) || isAdmin(uid)

    fun isMember(p0: Long): Boolean

    suspend fun fetchMemberRole(p0: Long): Resource<CpInviteInfoRes>
}
