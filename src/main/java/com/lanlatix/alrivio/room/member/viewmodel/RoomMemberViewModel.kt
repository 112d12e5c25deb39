/*
 * Wraps the room's member controller for UI screens, turning its suspend fetches into LiveData and
 * its role and online-count callbacks into observable fields. Per-request methods create a fresh
 * holder, launch in viewModelScope and hand the controller's Resource to emit2, so each caller
 * observes its own result. Shared screen state goes through the private fields instead, which are
 * returned by their getters. The view model registers itself as a MemberRoleListener on
 * construction and unregisters in onCleared, so callbacks only reach its fields during its
 * lifetime.
 */
package com.lanlatix.alrivio.room.member.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.profile.decorate.data.InformationCardDecor
import com.lanlatix.alrivio.module.room.data.GetCpInviteInfoRes as CpInviteInfoRes
import com.lanlatix.alrivio.room.sdk.service.roomService
import com.lanlatix.alrivio.room.datasource.local.RoomAdminPermissionSetting
import app.contract.UserProfileSource
import kotlinx.coroutines.launch
import app.room.listener.MemberRoleListener
import com.lanlatix.frame.base.Resource

class RoomMemberViewModel : BaseViewModel(), UserProfileSource, MemberRoleListener {
    /**
     * Resolved lazily, but the init block touches it at once, so roomService() is called during
     * construction.
     */
    private val memberController by lazy { roomService().memberController }

    /**
     * Fed by onAdminIdChanged and exposed as uidEvent; _uidEvent2 below carries owner id changes
     * instead and is exposed through getBalance.
     */
    private val _uidEvent: LiveData<Long> = MutableLiveData<Long>()
    private val _uidEvent2: LiveData<Long> = MutableLiveData<Long>()
    private val _loadingState: LiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Written by setUserStatus and returned by getUserList; the list inside the Resource may be
     * null.
     */
    private val _memberList: LiveData<Resource<List<UserInfo>?>> = MutableLiveData<Resource<List<UserInfo>?>>()
    private val _roleChange: LiveData<Pair<MemberRoomRole, MemberRoomRole>> = MutableLiveData<Pair<MemberRoomRole, MemberRoomRole>>()
    private val _roomMembers: LiveData<Resource<List<UserInfo>>> = MutableLiveData<Resource<List<UserInfo>>>()
    private val _cpBtnData: LiveData<Resource<CpInviteInfoRes>> = MutableLiveData<Resource<CpInviteInfoRes>>()
    private val _decorData: LiveData<InformationCardDecor> = MutableLiveData<InformationCardDecor>()
    private val _memberCount: LiveData<Long> = MutableLiveData<Long>()

    val uidEvent: LiveData<Long>
        get() = _uidEvent

    init {
        // Pairs with removeListener in onCleared; without it none of the onXxxChanged callbacks
        // below would update the fields.
        memberController.addListener(this)
    }

    /**
     * Takes the shared holder first, then suspends on fetchUserList, so the result lands in the
     * same _memberList that every getUserList observer sees. A null scene is passed to the
     * controller as is.
     */
    override fun setUserStatus(scene: Int?) {
        viewModelScope.launch {
            val data = getUserList()
            val result = memberController.fetchUserList(scene)
            emit2(data, result)
        }
    }

    fun getRoomOwnerId(): Long? {
        return memberController.getRoomOwnerId()
    }

    override fun getUserProfile(
        uid: Long,
        scene: GetProfileScene
    ): LiveData<Resource<UserInfo>> {
        // A new holder per call, so two profile requests for different uids don't overwrite each
        // other.
        val data = ResultLiveData<Resource<UserInfo>>()
        viewModelScope.launch {
            val result = memberController.getUserProfile(uid, scene)
            emit2(data, result)
        }
        return data
    }

    fun getDecorData(): LiveData<InformationCardDecor> {
        return _decorData
    }

    fun setDecorData(decor: InformationCardDecor) {
        emit2(_decorData, decor)
    }

    fun getRoleChange(): LiveData<Pair<MemberRoomRole, MemberRoomRole>> {
        return _roleChange
    }

    fun getCpBtnData(): LiveData<Resource<CpInviteInfoRes>> {
      return _cpBtnData
    }

    /**
     * The fetchMemberRole result goes to _cpBtnData, which getCpBtnData observers read; repeated
     * calls replace the previous value.
     */
    fun refreshCpBtn(uid: Long) {
        viewModelScope.launch {
            val result = memberController.fetchMemberRole(uid)
            emit2(_cpBtnData, result)
        }
    }

    fun addRoomMemberInfo(roomMember: UserInfo) {
        memberController.onUserInfoUpdated(roomMember)
    }

    override fun onOwnerIdChanged(newOwnerId: Long) {
        emit2(_uidEvent2, newOwnerId)
    }

    override fun onAdminIdChanged(newAdminId: Long) {
        emit2(_uidEvent, newAdminId)
    }

    override fun onMemberRoleChanged(before: MemberRoomRole, after: MemberRoomRole) {
        super.onMemberRoleChanged(before, after)
        // Forwards the before and after roles as one pair after the interface's own handling has
        // run.
        emit(_roleChange, Pair(before, after), false)
    }

    /**
     * Pushes the new count to getMemberCountData observers; getMemberCount instead queries the
     * controller directly and needs no observer.
     */
    override fun onOnlineCountChanged(count: Long) {
        emit2(_memberCount, count)
    }

    /** The room's online member count, as the member controller last counted it. */
    fun getMemberCount(): Long = memberController.getOnlineCount()

    fun getMemberCountData(): LiveData<Long> = _memberCount

    override fun getUserList(): LiveData<Resource<List<UserInfo>?>> {
        return _memberList
    }

    override val currentUid: Long
        get() = memberController.getMyUid()

    override fun getBalance(): LiveData<Long> = _uidEvent2

    fun loadRoomMembers() {
        viewModelScope.launch {
            val result = memberController.fetchOnlineUsers()
            emit2(_roomMembers, result)
        }
    }

    /**
     * The map comes from the controller's fetchUserInfoMap for the given uid set; an empty set is
     * passed on unchanged.
     */
    fun fetchRoomMembersInfo(uidSet: Set<Long>): LiveData<Resource<Map<Long, UserInfo>>> {
        val data = ResultLiveData<Resource<Map<Long, UserInfo>>>()
        viewModelScope.launch {
            val result = memberController.fetchUserInfoMap(uidSet)
            emit2(data, result)
        }
        return data
    }

    fun getRoomMembers(): LiveData<Resource<List<UserInfo>>> {
        return _roomMembers
    }

    fun fetchRoomOwnerInfo(): LiveData<Resource<UserInfo>> {
        val data = ResultLiveData<Resource<UserInfo>>()
        viewModelScope.launch {
            val roomOwnerId = memberController.getRoomOwnerId()
            // With no owner id known, the caller gets a Failure with CommonDataNullError instead
            // of a fetch, so the holder is given a Resource on both paths.
            if (roomOwnerId == null) {
                emit2(data, Resource.Failure(CommonDataNullError()))
            } else {
                val result = memberController.fetchUserProfile(roomOwnerId)
                emit2(data, result)
            }
        }
        return data
    }

    fun getMemberRole(uid: Long): MemberRoomRole {
        return memberController.getMemberRole(uid)
    }

    fun isOwner(uid: Long): Boolean {
        // Each role check asks the controller again, so results follow the latest role it holds.
        return getMemberRole(uid) == MemberRoomRole.OWNER
    }

    fun isAdmin(uid: Long): Boolean {
        return getMemberRole(uid) == MemberRoomRole.ADMIN
    }

    fun isAudience(uid: Long): Boolean {
        return getMemberRole(uid) == MemberRoomRole.AUDIENCE
    }

    override val isSelfInRoom: Boolean
        get() = isOwner(ProfileModule.instance.getSelfUserId())

    fun isSelfAudience(): Boolean {
        return isAudience(ProfileModule.instance.getSelfUserId())
    }

    override val isOnline: Boolean
        get() = isAdmin(ProfileModule.instance.getSelfUserId())

    fun isSelfOwnerOrAdmin(): Boolean {
        return isSelfInRoom || isOnline
    }

    /**
     * Who may start a single PK while the room restricts it: the owner, or an admin holding the
     * 1v1 PK permission.
     */
    fun canInitiateSinglePk(): Boolean {
        return isSelfInRoom || (isOnline && RoomAdminPermissionSetting.initiate1v1Pk)
    }

    fun addRoomAdmins(uidList: List<Long>): LiveData<List<Long>> {
        val liveData2 = ResultLiveData<List<Long>>()
        // Calls run one after another and non-Success results are dropped: for uids [1, 2, 3]
        // where the call for 2 fails, observers get [1, 3] once, after the whole loop ends.
        val result = mutableListOf<Long>()
        viewModelScope.launch {
            // Only the uids whose request succeeded end up in the result
            for (uid in uidList) {
                // Each uid goes to kickMember, awaited before the next one starts.
                val result2 = memberController.kickMember(uid)
                if (result2 is Resource.Success) {
                    result.add(uid)
                }
            }
            emit2(liveData2, result)
        }
        return liveData2
    }

    fun delRoomAdmin(uid: Long): LiveData<Resource<Any>> {
        val data = ResultLiveData<Resource<Any>>()
        viewModelScope.launch {
            val result = memberController.blockUser(uid)
            emit2(data, result)
        }
        return data
    }

    fun kickOutRoomMember(uid: Long): LiveData<Resource<Any>> {
        // Unlike the other per-call holders this one is a plain MutableLiveData; its result comes
        // from fetchMemberInfo.
        val data = MutableLiveData<Resource<Any>>()
        viewModelScope.launch {
            val result = memberController.fetchMemberInfo(uid)
            emit2(data, result)
        }
        return data
    }

    override fun onCleared() {
        super.onCleared()
        // Runs after the base cleanup so the controller stops calling back into a cleared view
        // model.
        memberController.removeListener(this)
    }
}
