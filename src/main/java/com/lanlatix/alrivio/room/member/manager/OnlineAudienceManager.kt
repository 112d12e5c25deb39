/*
 * Keeps the current room's online member list and pushes a filtered, ordered view of it to
 * RoomMemberListener listeners. Enter notifications merge into the list and exit notifications
 * remove from it. A full online notification replaces the whole list, and each change calls
 * notifyMembersChanged. Mic seat updates store the seated uids, which notifyMembersChanged hides
 * from the view. registerListeners must run first, because the room-in state change is what resets
 * the list, the sequence counter and the seated uids.
 */
package com.lanlatix.alrivio.room.member.manager

import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import com.lanlatix.frame.room.data.FlowStateInfo
import app.log.Logger
import app.room.RoomMemberOnlineInfoNotify
import app.room.RoomOnlineMemberInfo
import app.room.listener.MicListener
import app.room.listener.RoomStateListener
import com.lanlatix.frame.base.Resource
import audience.RoomUserEnterNotify
import audience.RoomUserExitNotify
import room.member.RoomMemberListener

/**
 * 在线观众管理：维护房间在线成员列表（不含麦上用户）
 */
class OnlineAudienceManager : BaseFrame<RoomMemberListener>(), OnlineAudienceApi, MicListener,
    RoomStateListener {
    companion object {
        private const val TAG = "OnlineAudience"
    }

    /**
     * Seated uids from the last mic seat update. This stays null until the first update arrives
     * after entering a room, and while it is null no member is hidden.
     */
    private var micUids: List<Long>? = null

    /** The last online list applied: an older or repeated ROOM_ONLINE_NOTIFY is dropped. */
    private var lastOnlineSeqId = 0L

    /**
     * Raw members in arrival order, seated users included; the view sent to listeners is derived
     * from it in notifyMembersChanged.
     */
    val members = SynchronizedList<OnlineAudienceMemberData>()

    /**
     * Without this call, no notification, room state change or mic seat update reaches the
     * manager.
     */
    override fun registerListeners() {
        App.instance.networkService.subscribe(audienceEnterListener)
        App.instance.networkService.subscribe(audienceExitListener)
        App.instance.networkService.subscribe(roomOnlineListener)
        wpRoomService().roomSession.addListener(this)
        wpRoomService().micController.addListener(this)
    }

    fun onRoomLeave() {

    }

    /**
     * Resetting lastOnlineSeqId to 0 lets the new room's first ROOM_ONLINE_NOTIFY pass the seqId
     * check whenever its seqId is positive. Nulling micUids makes the next mic seat update count
     * as the first one.
     */
    private fun onRoomIn(roomId: Long?) {
        lastOnlineSeqId = 0L
        members.clear()
        micUids = null
    }

    override fun onRoomStateChanged(
        fromState: RoomState,
        toState: RoomState,
        flowStateInfo: FlowStateInfo
    ) {
        when (toState) {
            RoomState.ROOM_IN -> onRoomIn(flowStateInfo.roomId)
            RoomState.ROOM_LEAVE -> onRoomLeave()
            else -> {}
        }
    }

    private suspend fun getOnlineMembers() {
        val resource =
            wpRoomService().memberController.fetchOnlineUsers() as? Resource.Success
                ?: return
        val uids = resource.data.map { it.uid }
        val userInfos =
            (ProfileModule.fetchUserInfos(uids.toSet(), false, null) as? Resource.Success)?.data
        val resultList = mutableListOf<OnlineAudienceMemberData>()
        uids.forEach { uid ->
            val userInfo = userInfos?.get(uid)
            if (userInfo != null) {
                resultList.add(OnlineAudienceMemberData(uid, userInfo.url, userInfo.sVipLevel))
            }
        }
        addMembers(resultList)
    }

    override fun onMicSeatsInfoChanged(micSeatsInfo: Map<Int, JaldeVikInfo>) {
        // A micUid of 0 is dropped as an empty seat, and distinct keeps a user on two seats from
        // counting twice.
        val newMicUids = micSeatsInfo.values.map { it.micUid }.filter { it != 0L }.distinct()
        val currentMicUids = this.micUids
        // The first update after room entry always notifies, even with no seated users, so the
        // view is rebuilt once mic state is known.
        if (currentMicUids == null) {
            // 在线观众对象初始化
            this.micUids = newMicUids
            notifyMembersChanged()
        } else if (currentMicUids.size != newMicUids.size || !currentMicUids.all { newMicUids.contains(it) }) {
            // 如果麦位变化，则更新mic集合，并通知用户列表变化
            this.micUids = newMicUids
            // The change check ignores order. [5, 7] becoming [7, 5] has the same size and every
            // current uid present, so nothing is sent; [5, 7] becoming [5] or [5, 9] does notify.
            notifyMembersChanged()
        }
    }

    val audienceEnterListener = object : UriSubscriber<RoomUserEnterNotify>() {
        override val uri: String = "AUDIENCE_ENTER_ROOM_NOTIFY"

        override fun filter(data: RoomUserEnterNotify?): Boolean {
            // Only notifications whose roomId equals RoomModule.getOwnerUid() pass; a null payload
            // is dropped before onReceive.
            return data != null && data.roomId == RoomModule.getOwnerUid()
        }

        override fun onReceive(data: RoomUserEnterNotify) {
            handleEnterNotify(data)
        }
    }

    val audienceExitListener = object : UriSubscriber<RoomUserExitNotify>() {
        override val uri: String = "AUDIENCE_EXIT_ROOM_NOTIFY"

        override fun filter(data: RoomUserExitNotify?): Boolean {
            return data != null && data.roomId == RoomModule.getOwnerUid()
        }

        override fun onReceive(data: RoomUserExitNotify) {
            handleExitNotify(data)
        }
    }

    val roomOnlineListener = object : UriSubscriber<RoomMemberOnlineInfoNotify>() {
        override val uri: String = "ROOM_ONLINE_NOTIFY"

        override fun filter(data: RoomMemberOnlineInfoNotify?): Boolean {
            // A seqId equal to or below the last applied one is rejected here, so onReceive
            // records it without comparing again.
            return data != null && data.roomId == RoomModule.getOwnerUid() && data.seqId > lastOnlineSeqId
        }

        override fun onReceive(data: RoomMemberOnlineInfoNotify) {
            lastOnlineSeqId = data.seqId
            applyOnlineMembers(data.roomOnlineMembers)
        }
    }

    private fun handleEnterNotify(notify: RoomUserEnterNotify) {
        // Each map key is the uid. A missing roomUserInfo or userInfo leaves url null rather than
        // skipping the member, and a null map returns without notifying.
        val onlineMembers = notify.members?.map {
            OnlineAudienceMemberData(
                uid = it.key,
                url = it.value.roomUserInfo?.userInfo?.url,
                svipLevel = it.value.userVipLevel.toInt()
            )
        } ?: return
        addMembers(onlineMembers)
    }

    fun handleExitNotify(notify: RoomUserExitNotify) {
        // Only the keys are used; a null map returns without notifying.
        val exitUids = notify.members?.keys ?: return
        removeMembers(exitUids.toList())
    }

    /**
     * Upsert by uid: members whose uid is in the batch are removed, then the batch is appended, so
     * a re-entering user moves to the back. For example, [1, 2, 3] plus [2, 4] gives [1, 3, 2, 4].
     */
    fun addMembers(newMembers: List<OnlineAudienceMemberData>) {
        // An empty batch sends no notification.
        if (newMembers.isEmpty()) return
        val newUids = newMembers.map { it.uid }
        // Edits a copy of the current list, then swaps the result in with replaceAll.
        val newList = members.toList().toMutableList().apply {
            removeAll { member -> newUids.contains(member.uid) }
            addAll(newMembers)
        }
        members.replaceAll(newList)
        notifyMembersChanged()
    }

    /**
     * Notifies even when none of the uids were present.
     */
    fun removeMembers(removedUids: List<Long>) {
        val newList = members.toList().toMutableList().apply {
            removeAll { member -> removedUids.contains(member.uid) }
        }
        members.replaceAll(newList)
        notifyMembersChanged()
    }

    fun setMembers(members: List<OnlineAudienceMemberData>) {
        this.members.replaceAll(members)
        notifyMembersChanged()
    }

    /**
     * A null list becomes empty, which clears every member and sends listeners an empty view.
     */
    fun applyOnlineMembers(roomOnlineMembers: List<RoomOnlineMemberInfo>?) {
        val members = roomOnlineMembers?.map {
            OnlineAudienceMemberData(it.uid, it.url, it.svipLevel)
        } ?: emptyList()
        setMembers(members)
    }

    fun notifyMembersChanged() {
        // Snapshot, so list changes made during this pass do not alter it.
        val newMembers = members.toList()
        val currentMicUids = micUids?.toSet() ?: emptySet()
        // Seated users are hidden by uid.
        val onlineMembers = newMembers.filter { !currentMicUids.contains(it.uid) }
        val sortedList = try {
            val svipList = arrayListOf<OnlineAudienceMemberData>()
            val normalList = arrayListOf<OnlineAudienceMemberData>()
            onlineMembers.forEach { member ->
                val level = member.svipLevel ?: 0
                if (level > 0) {
                    svipList.add(member)
                } else {
                    normalList.add(member)
                }
            }
            // SVIP members come first, by level from high to low, then everyone else in list
            // order; levels [0, 2, null, 5] give [5, 2, 0, null]. sortedWith is stable, so equal
            // levels keep their list order.
            svipList.sortedWith(SvipLevelComparator()) + normalList
        } catch (e: Exception) {
            // If partitioning or sorting throws, listeners still get the filtered list, only
            // unsorted.
            Logger.error(TAG, "notifyMembersChanged, sortedBy: fail", e)
            onlineMembers
        }
        // Every registered listener receives the same list.
        dispatch { it.onMemberListChanged(sortedList) }
    }
}
