package com.lanlatix.alrivio.room.sdk.controller.impl

import kotlinx.coroutines.launch
import android.os.Handler
import app.net.ApiResponse
import app.room.AddRoomAdminReq
import app.room.DelRoomAdminReq
import app.room.KickOutRoomNotify
import app.room.KickOutRoomRes
import app.room.RoomMemberOnlineInfoNotify
import app.room.api2.RoomApi
import app.room.control.BaseRoomPresenter
import app.room.control.RoomMemberController
import app.room.listener.MemberRoleListener
import app.room.support.RoomErrorMapper
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.module.room.data.GetCpInviteInfoRes as CpInviteInfoRes
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.room.data.FlowStateInfo
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.room.data.RoomNoJoinedError
import room.KickRoomMemberReq
import room.service.access.RoomServiceProvider

/**
 * The members of the joined room and their roles (owner and admins from the room details), the member
 * lists, admin changes and kicks over RoomApi, and profiles through ProfileModule.
 */
class WPMemberController(private val ctx: RoomServiceProvider, serialHandler: Handler) :
    BaseRoomPresenter<MemberRoleListener>(ctx, serialHandler), RoomMemberController<MemberRoleListener> {

    private val roomHttpService: RoomApi by lazy { App.instance.networkService.create(RoomApi::class.java) }

    /** Online members, as the last member list fetch counted them. */
    @Volatile
    private var onlineCount = 0L

    private fun roomDetail() = ctx.roomSdkService.roomSession.getRoomDetail()

    override fun getRoomOwnerId(): Long? = roomDetail()?.ownerUid

    override fun isOwner(p0: Long): Boolean = roomDetail()?.ownerUid == p0

    override fun isAdmin(p0: Long): Boolean = roomDetail()?.adminUids?.contains(p0) == true

    override fun isMember(p0: Long): Boolean = getMemberRole(p0) != MemberRoomRole.UNKNOWN

    override fun getMemberRole(p0: Long): MemberRoomRole = when {
        roomDetail() == null -> MemberRoomRole.UNKNOWN
        isOwner(p0) -> MemberRoomRole.OWNER
        isAdmin(p0) -> MemberRoomRole.ADMIN
        else -> MemberRoomRole.AUDIENCE
    }

    override fun getMyUid(): Long = ProfileModule.getUid()

    override fun getOnlineCount(): Long = onlineCount

    override fun onRoleChanged(p0: MemberRoomRole, p1: MemberRoomRole) {
        getListeners().forEach { it.onMemberRoleChanged(p0, p1) }
    }

    override fun onUserInfoUpdated(p0: UserInfo) {
        ProfileModule.updateUserInfo(p0)
    }

    override suspend fun fetchUserInfoMap(p0: Set<Long>): Resource<Map<Long, UserInfo>> =
        ProfileModule.fetchUserInfos(p0, false, null)

    override suspend fun getUserProfile(p0: Long, p1: GetProfileScene): Resource<UserInfo> =
        ProfileModule.fetchUserInfo(p0, false, null, p1)

    override suspend fun fetchUserProfile(p0: Long): Resource<UserInfo> =
        ProfileModule.fetchUserInfo(p0, false, null, GetProfileScene.UNDEFINED)

    override suspend fun fetchOnlineUsers(): Resource<List<UserInfo>> {
        val roomId = roomDetail()?.roomId ?: return Resource.Failure(RoomNoJoinedError())
        return when (val res = roomHttpService.getRoomMembers(roomId)) {
            is Resource.Success -> {
                val uids = res.data.data?.members.orEmpty()
                setOnlineCount(uids.size.toLong())
                usersOf(uids)
            }
            is Resource.Failure -> Resource.Failure(RoomErrorMapper.toRoomError(res.error))
        }
    }

    /** The members of the room's member rank board for [p0] (a scene; null: the default board). */
    override suspend fun fetchUserList(p0: Int?): Resource<List<UserInfo>> {
        val roomId = roomDetail()?.roomId ?: return Resource.Failure(RoomNoJoinedError())
        return when (val res = roomHttpService.getRankBoardRoomMembers(roomId, scene = p0)) {
            is Resource.Success -> usersOf(res.data.data?.members.orEmpty())
            is Resource.Failure -> Resource.Failure(RoomErrorMapper.toRoomError(res.error))
        }
    }

    /** Profiles of [uids] in their order; members whose profile did not come are left out. */
    private suspend fun usersOf(uids: List<Long>): Resource<List<UserInfo>> {
        if (uids.isEmpty()) return Resource.Success(emptyList())
        return when (val res = fetchUserInfoMap(uids.toSet())) {
            is Resource.Success -> Resource.Success(uids.mapNotNull { res.data[it] })
            is Resource.Failure -> res
        }
    }

    /** Makes [p0] an admin of the room. */
    override suspend fun kickMember(p0: Long): Resource<Any> =
        when (val res = roomHttpService.addRoomAdmin(AddRoomAdminReq(p0))) {
            is Resource.Success -> Resource.Success(Any())
            is Resource.Failure -> Resource.Failure(RoomErrorMapper.toRoomError(res.error))
        }

    /** Takes the admin role from [p0]. */
    override suspend fun blockUser(p0: Long): Resource<Any> =
        when (val res = roomHttpService.delRoomAdmin(DelRoomAdminReq(p0))) {
            is Resource.Success -> Resource.Success(Any())
            is Resource.Failure -> Resource.Failure(RoomErrorMapper.toRoomError(res.error))
        }

    /** Kicks [p0] out of the room. */
    override suspend fun fetchMemberInfo(p0: Long): Resource<ApiResponse<KickOutRoomRes?>> {
        val roomId = roomDetail()?.roomId ?: return Resource.Failure(RoomNoJoinedError())
        return when (val res = roomHttpService.kickRoomMember(KickRoomMemberReq(roomId, p0))) {
            is Resource.Success -> res
            is Resource.Failure -> Resource.Failure(RoomErrorMapper.toRoomError(res.error))
        }
    }

    /** Whether [p0] can be invited as a couple (the two users' intimacy). */
    override suspend fun fetchMemberRole(p0: Long): Resource<CpInviteInfoRes> =
        when (val res = roomHttpService.getCanInviteCp(p0)) {
            is Resource.Success -> res.data.data?.let { Resource.Success(it) } ?: Resource.Failure(CommonDataNullError())
            is Resource.Failure -> Resource.Failure(RoomErrorMapper.toRoomError(res.error))
        }

    /** The signed-in user kicked out of the joined room: the kick's reason goes to the listeners (the room's kick dialog). */
    private val kickOutListener = object : UriSubscriber<KickOutRoomNotify>() {
        override val uri: String = "KICK_OUT_ROOM_NOTIFY"

        override fun filter(data: KickOutRoomNotify?): Boolean =
            data != null && data.roomId == roomDetail()?.roomId && data.kickUid == getMyUid()

        override fun onReceive(data: KickOutRoomNotify) {
            getListeners().forEach { it.onAdminIdChanged(data.kickReason) }
        }
    }

    /** The joined room's online members, pushed on each entry and exit: they count it again. */
    private val onlineListener = object : UriSubscriber<RoomMemberOnlineInfoNotify>() {
        override val uri: String = "ROOM_ONLINE_NOTIFY"

        override fun filter(data: RoomMemberOnlineInfoNotify?): Boolean =
            data?.roomOnlineMembers != null && data.roomId == roomDetail()?.roomId

        override fun onReceive(data: RoomMemberOnlineInfoNotify) {
            setOnlineCount(data.roomOnlineMembers.orEmpty().size.toLong())
        }
    }

    /** The online count is taken once the room is joined; the member lists and the online notify count it again. */
    override fun onRoomJoined(flowStateInfo: FlowStateInfo) {
        super.onRoomJoined(flowStateInfo)
        App.instance.networkService.subscribe(kickOutListener)
        App.instance.networkService.subscribe(onlineListener)
        launch { fetchOnlineUsers() }
    }

    override fun onRoomLeft(flowStateInfo: FlowStateInfo) {
        super.onRoomLeft(flowStateInfo)
        App.instance.networkService.unsubscribe(kickOutListener)
        App.instance.networkService.unsubscribe(onlineListener)
        setOnlineCount(0L)
    }

    private fun setOnlineCount(count: Long) {
        onlineCount = count
        getListeners().forEach { it.onOnlineCountChanged(count) }
    }
}
