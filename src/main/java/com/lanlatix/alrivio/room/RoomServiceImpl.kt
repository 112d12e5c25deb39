/*
 * Adapts the room SDK service returned by wpRoomService() to the IRoomService interface. Most
 * queries and actions forward to its roomSession, micController, memberController or
 * deviceController, and a few HTTP calls go through a lazily created RoomApi client. The class
 * registers itself as a room-state and mic listener on the session and the mic controller, tied to
 * whether its own listener lists are empty, and passes each callback on to the listeners it holds.
 * ViewModel lookups, float view creation and a MediaSession adapter hand room pieces to other
 * modules. init wires up the SDK and the managers, release and reset stop and start the
 * keep-foreground service, and destroy clears the room state holders.
 */
package com.lanlatix.alrivio.room

import com.lanlatix.alrivio.room.member.manager.onlineAudienceManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.frame.media.MediaConflictConfig
import com.lanlatix.frame.media.MediaInfo2
import com.lanlatix.frame.media.MediaSession
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.room.data.MicMuteReason
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.media.MediaType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.IRoomService
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.module.room.data.MicOperate
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.room.data.RoomListType
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.data.RewardNotify
import com.lanlatix.alrivio.module.room.data.WPRoomInfo
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.chat.manager.getChatMessageManager
import com.lanlatix.alrivio.room.luckygame.permission.luckyGamePermissionManager
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.minimize.manager.getMinimizeRoomManager
import com.lanlatix.alrivio.room.minimize.view.MinimizedRoomFloatView
import com.lanlatix.alrivio.room.playcenter.viewmodel.RoomPlayCenterViewModel
import com.lanlatix.alrivio.room.roomlist.viewmodel.RoomListViewModel
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import com.lanlatix.alrivio.room.service.KeepForegroundService
import com.lanlatix.alrivio.room.viewmodel.RoomFlowViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.alrivio.room.wedding.datasource.WeddingRedPacketViewModel
import com.lanlatix.alrivio.room.wedding.datasource.weddingRedPacketManager
import com.lanlatix.alrivio.room.wedding.floatview.HeadlineFloatData
import com.lanlatix.alrivio.room.wedding.floatview.WeddingRedPackHeadlineFloatView
import app.chat.message.ChatMessage
import app.chat.message.SystemMessageContent as TextMessageContent
import app.contract.RoomMembersSource
import app.contract.RoomStateProvider
import app.contract.UserProfileSource
import app.item.SelectableItem
import app.net.ApiResponse
import app.playcenter.PlayCenterView
import app.room.GetRoomsInfoReq
import app.room.api2.RoomApi
import app.room.listener.MicListener
import app.room.listener.RoomStateListener
import app.view.ResourceUtils
import com.lanlatix.frame.room.data.FlowStateInfo
import roomevent.MicEventListener
import roomevent.RoomEventListener
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import kotlin.ranges.random
import redpacket.RedPacketSvgaUrls
import kotlin.Pair

/**
 * Implements RoomStateListener and MicListener so that one instance can stand between the SDK
 * callbacks and any number of RoomEventListener and MicEventListener clients.
 */
class RoomServiceImpl : IRoomService, RoomStateListener, MicListener {

    /**
     * Clients that receive room and channel transitions; whether this list is empty decides when
     * this object is attached to roomSession.
     */
    private val roomStateListeners = SynchronizedList<RoomEventListener>()
    /**
     * Clients that receive changes to the user's own mic seat; whether this list is empty decides
     * when this object is attached to micController.
     */
    private val jaldeVikListeners = SynchronizedList<MicEventListener>()
    /**
     * Returns this same instance, so callers holding the interface reach these implementations
     * directly.
     */
    override fun getService(): IRoomService {
        return this
    }

    override fun isRoomLocked(): Boolean {
        return wpRoomService().roomSession.isInRoom()
    }

    override fun getOwnerUid(): Long? {
        return wpRoomService().roomSession.getCurrentRoomId()
    }

    override fun getRoomId() : Long? {
        return wpRoomService().roomSession.getCurrentRoomId()
    }

    override fun setRoomPassword(password: String) {
        getChatMessageManager().addMessage(ChatMessage.factory.create(MessageType.SYSTEM, TextMessageContent(password)))
    }

    override fun isRoomOwner() : Boolean {
        return wpRoomService().deviceController.isMicOn()
    }

    override fun isMicEnabled() : Boolean {
        val auth = wpRoomService().memberController.getMemberRole(ProfileModule.instance.getSelfUserId())
        return auth == MemberRoomRole.OWNER
    }

    override fun isMicMuted() : Boolean {
        val auth = wpRoomService().memberController.getMemberRole(ProfileModule.instance.getSelfUserId())
        return auth == MemberRoomRole.ADMIN
    }

    override fun isChannelJoined(): Boolean {
        return wpRoomService().deviceController.isAllMuted()
    }

    override fun isSpeaking(): Boolean {
        return wpRoomService().micController.isOnMic(ProfileModule.instance.getSelfUserId())
    }

    override fun getSeatInfoByUid(uid: Long): JaldeVikInfo? {
        return wpRoomService().micController.getJaldeVikByUid(uid)
    }

    override fun getMicIndexByUid(uid: Long): MicIndex {
        return wpRoomService().micController.getMicIndexByUid(uid)
    }

    override fun getJaldeVikInfo(index: MicIndex): JaldeVikInfo {
        return wpRoomService().micController.getJaldeVik(index)
    }

    override fun getMicUserIds(): Set<Long> {
        return wpRoomService().micController.getMicUserIds()
    }

    override fun isAllInMic(uidSet: Set<Long>): Boolean {
        // An empty set returns false, not the vacuous true that all() would give. For example {}
        // gives false, and {5, 9} gives true only if both 5 and 9 are on a mic.
        if (uidSet.isEmpty()) return false
        return uidSet.all {
            wpRoomService().micController.isOnMic(it)
        }
    }

    /**
     * The controller's Resource is returned unchanged, so any failure it reports reaches the
     * caller as is.
     */
    override fun setMicMuted(mute: Boolean, reason: MicMuteReason): Resource<Any> {
        return wpRoomService().deviceController.muteMic(mute, reason)
    }

    override suspend fun operateMic(
        operate: MicOperate,
        index: MicIndex,
        userId: Long
    ): Resource<ApiResponse<Any?>> {
        return wpRoomService().micController.requestMicOperate(operate, index,userId)
    }

    override suspend fun exitRoom() : Resource<Any> {
        return wpRoomService().roomSession.checkRoomState()
    }

    override suspend fun joinChannel(reason: JoinChannelReason) : Resource<Any> {
        return wpRoomService().roomSession.suspendJoinChannel(reason)
    }

    override suspend fun leaveChannel(reason: LeaveChannelReason) {
        wpRoomService().roomSession.suspendLeaveChannel(reason)
    }

    override fun getRoomIdResult(): Resource<Long> {
        return wpRoomService().roomSession.getRoomIdFlow()
    }

    override fun getMicModePair(): Pair<RoomMicMode, RoomMicMode>? {
        // The elvis return gives null while no current room id exists, so the mic mode pair is
        // only built inside a room.
        wpRoomService().roomSession.getCurrentRoomId() ?: return null
        // The first value is the controller's current mic mode and the second is its micLayout.
        return Pair(wpRoomService().micController.getCurrentMicMode(), wpRoomService().micController.micLayout)
    }

    override fun addRoomListener(l: RoomEventListener) {
        // This object is attached to the session only when the first client arrives, so it is not
        // added again for later clients.
        if (roomStateListeners.isEmpty()) {
            wpRoomService().roomSession.addListener(this)
        }
        roomStateListeners.add(l)
    }

    override fun removeRoomListener(l: RoomEventListener) {
        roomStateListeners.remove(l)
        // Detaches from the session once the last client is removed; this check also runs when the
        // list was already empty before the call.
        if (roomStateListeners.isEmpty()) {
            wpRoomService().roomSession.removeListener(this)
        }
    }

    override fun addRoomStateListener(l: MicEventListener) {
        // Same first-client rule as addRoomListener, applied to the mic controller.
        if (jaldeVikListeners.isEmpty()) {
            wpRoomService().micController.addListener(this)
        }
        jaldeVikListeners.add(l)
    }

    override fun removeRoomStateListener(l: MicEventListener) {
        jaldeVikListeners.remove(l)
        // Detaches from the mic controller after the last mic client is removed.
        if (jaldeVikListeners.isEmpty()) {
            wpRoomService().micController.removeListener(this)
        }
    }

    override suspend fun requestRtcToken(channelName: String, type: RtcType): Resource<String> {
        return wpRoomService().roomSession.requestRtcToken(channelName, type)
    }

    override fun isConnected(): Boolean {
        // True only when AppUtil reports a RoomActivity as the current activity.
        return AppUtil.getCurrentActivity() is RoomActivity
    }

    override fun onRoomStateChanged(fromState: RoomState, toState: RoomState, flowStateInfo: FlowStateInfo) {
        // Only ROOM_IN and ROOM_LEAVE are forwarded, and fromState is not used. A missing roomId
        // reaches clients as 0L.
        when (toState) {
            RoomState.ROOM_IN -> {
                roomStateListeners.forEach {
                    it.onRoomIn(flowStateInfo.roomId ?: 0L)
                }
            }
            RoomState.ROOM_LEAVE -> {
                roomStateListeners.forEach {
                    it.onRoomLeave(flowStateInfo.roomId ?: 0L)
                }
            }
            else -> {}
        }
    }

    override fun onChannelStateChanged(
        fromState: ChannelState,
        toState: ChannelState,
        flowStateInfo: FlowStateInfo
    ) {
        // Only CHANNEL_IN and CHANNEL_LEAVE are forwarded, and a missing roomId is passed on as
        // 0L.
        when (toState) {
            ChannelState.CHANNEL_IN -> {
                roomStateListeners.forEach {
                    it.onChannelIn(flowStateInfo.roomId ?: 0L)
                }
            }
            ChannelState.CHANNEL_LEAVE -> {
                roomStateListeners.forEach {
                    it.onChannelLeave(flowStateInfo.roomId ?: 0L)
                }
            }
            else -> {}
        }
    }

    override fun onJaldeVikInfoChanged(jaldeVikInfo: JaldeVikInfo?) {
        // A null seat info is passed to every mic client unchanged.
        jaldeVikListeners.forEach {
            it.onSelfJaldeVikChanged(jaldeVikInfo)
        }
    }

    override fun getMicViewModel(owner: ViewModelStoreOwner): RoomStateProvider {
        // ViewModelProvider gives back the instance already stored for this owner and class. The
        // new ViewModelFactory is used only when none exists yet, so repeated calls with the same
        // owner share one ViewModel.
        return ViewModelProvider(owner, ViewModelFactory()).get(RoomFlowViewModel::class.java)
    }

    override fun getBannerViewModel(owner: ViewModelStoreOwner): RoomAttrViewModel {
        return ViewModelProvider(owner, ViewModelFactory()).get(RoomAttrViewModel::class.java)
    }

    override fun getSeatViewModel(owner: ViewModelStoreOwner): UserProfileSource? {
        return ViewModelProvider(owner, ViewModelFactory()).get(RoomMemberViewModel::class.java)
    }

    override fun getMicListViewModel(owner: ViewModelStoreOwner): RoomMembersSource? {
        return ViewModelProvider(owner, ViewModelFactory()).get(WeddingRedPacketViewModel::class.java)
    }

    override fun getMicStatusViewModel(owner: ViewModelStoreOwner): PlayCenterView? {
        return ViewModelProvider(owner, ViewModelFactory()).get(RoomPlayCenterViewModel::class.java)
    }

    override fun getMicStateViewModel(owner: ViewModelStoreOwner): RoomListViewModel {
        return ViewModelProvider(owner, ViewModelFactory()).get(RoomListViewModel::class.java)
    }

    override fun <T : RewardNotify> registerMessageHandler(l: UriSubscriber<T>) {
        // The subscriber is handed to the session as is; callers should pair this with
        // unregisterMessageHandler using the same object.
        wpRoomService().roomSession.addRoomEventCallback(l)
    }

    override fun <T : RewardNotify> unregisterMessageHandler(l: UriSubscriber<T>) {
        wpRoomService().roomSession.removeRoomEventCallback(l)
    }

    /**
     * The RoomApi client is created on the first HTTP call that needs it, through the app's
     * networkService.
     */
    private val roomHttpService by lazy {
        App.instance.networkService.create(RoomApi::class.java)
    }
    override suspend fun fetchRoomId(): Resource<Long> {
        // Requests the HOT room list with arguments 0 and 3, then picks one id at random from what
        // comes back.
        val result = roomHttpService.getRoomList(RoomListType.HOT.value, 0,3)
        return if (result is Resource.Success) {
            val size = result.value.data?.pageRoomIds?.size
            // A null data block, a null id list or an empty list all give a DownloadError failure.
            if (size == null || size == 0) {
                Resource.Failure(DownloadError())
            } else {
                // 例如 3 条，取 0..2
                val randomIndex = (0 until size).random()

                // getOrNull keeps the lookup in bounds, and a null result still falls back to a
                // DownloadError failure.
                val roomId = result.value.data?.pageRoomIds?.getOrNull(randomIndex)
                if (roomId != null) {
                    Resource.Success(roomId)
                } else {
                    Resource.Failure(DownloadError())
                }
            }
        } else {
            // A non-success response becomes a new DownloadError failure, so the original error
            // from the request is not passed on.
            Resource.Failure(DownloadError())
        }
    }

    /**
     * Same request and failure rules as fetchRoomId, but always takes the first entry.
     */
    suspend fun getTop1HotRoomId(): Resource<Long> {
        // Sends the same HOT list request as fetchRoomId.
        val result = roomHttpService.getRoomList(RoomListType.HOT.value, 0,3)
        return if (result is Resource.Success) {
            val size = result.value.data?.pageRoomIds?.size
            if (size == null || size == 0) {
                Resource.Failure(DownloadError())
            } else {
                val roomId = result.value.data?.pageRoomIds?.getOrNull(0)
                if (roomId != null) {
                    Resource.Success(roomId)
                } else {
                    Resource.Failure(DownloadError())
                }
            }
        } else {
            Resource.Failure(DownloadError())
        }
    }

    suspend fun getRoomInfo(ids: Set<Long>, isUpdate: Boolean): Resource<Map<Long, WPRoomInfo>> {
        // The id set is sent as a list inside GetRoomsInfoReq together with isUpdate. A Failure is
        // returned as is, while a Success is reshaped into a map keyed by roomId.
        return when (val result = roomHttpService.getRoomInfo(GetRoomsInfoReq(ids.toList(), isUpdate))) {
            is Resource.Success -> {
                Resource.Success(HashMap<Long, WPRoomInfo>().apply {
                    // If data or roomInfoList is null, the result is a Success holding an empty
                    // map.
                    result.value.data?.roomInfoList?.forEach {
                        // If two entries share a roomId, the later one overwrites the earlier one
                        // in the map.
                        this[it.roomId] = it
                    }
                })
            }
            is Resource.Failure -> result
        }
    }

    override suspend fun isSuperMicOpen(): Resource<Boolean> {
        // A failed request is returned as is. A success with null data gives false, and otherwise
        // the value comes from isStatusOk().
        return when (val res = roomHttpService.getVipMicConfigInfo()) {
            is Resource.Failure -> res
            is Resource.Success -> Resource.Success(res.value.data?.isStatusOk() ?: false)
        }
    }
    override fun init() {
        // The SDK service is installed first, then the minimize manager, the online-audience
        // listeners and the lucky-game data preload run in that order.
        RoomSdkService.install(App.instance.roomSdkService)
        getMinimizeRoomManager().init()
        onlineAudienceManager.registerListeners()
        luckyGamePermissionManager.preloadBasicData()
    }

    override fun release() {
        // release stops the keep-foreground service and reset starts it again; neither call
        // touches the room session.
        KeepForegroundService.stopKeepRoomForeground()
    }

    override fun reset() {
        KeepForegroundService.startKeepRoomForeground()
    }

    override fun destroy() {
        // Clears the room SDK state, then the wedding red packet manager and the lucky-game
        // permission manager.
        wpRoomService().clear()
        weddingRedPacketManager.clear()
        luckyGamePermissionManager.clear()
    }

    override fun createFloatView(data : SelectableItem): BaseFloatView {
        // Wraps the selected item in the float view shown for a minimized room.
        return MinimizedRoomFloatView(data)
    }

    /**
     * The getter builds a new MediaSession object on every access, and each method reads the room
     * session live when it is called.
     */
    override val mediaSession: MediaSession get() {
        return object : MediaSession {
            override fun getUserId(): Long? {
                return wpRoomService().roomSession.getCurrentRoomId()
            }
            override fun getConflictConfig(): MediaConflictConfig {
                // The conflict entry uses the chat-room media type and the localized room_chat
                // label, with false as the second argument.
                return MediaConflictConfig(
                    MediaInfo2(
                        MediaType.CHAT_ROOM.type,
                        ResourceUtils.getString(R.string.room_chat)
                    ),
                    false
                )
            }

            override suspend fun leaveMedia(): Resource<out Any>? {
                // The leave reason is ENTER_OTHER_MEDIA. The outcome of tryLeaveRoom is not
                // checked, and Success is returned afterwards in every case.
                wpRoomService().roomSession.tryLeaveRoom(LeaveRoomReason.ENTER_OTHER_MEDIA, true)
                return Resource.Success(Any())
            }

            override suspend fun checkPermission(): Boolean {
                // Answers with whether the session has joined the channel.
                return wpRoomService().roomSession.isChannelJoined()
            }

            override suspend fun refreshConfig(): Resource<out Any>? {
                // The Resource from prepareRoom is returned unchanged.
                return wpRoomService().roomSession.prepareRoom()
            }
        }
    }


    override fun createMiniFloatView(data: SelectableItem): BaseFloatView? {
        // Only HeadlineFloatData gets a wedding red packet headline view; every other item gives
        // null.
        return when (data) {
            is HeadlineFloatData -> {
                WeddingRedPackHeadlineFloatView(data)
            }

            else -> {
                null
            }
        }
    }

    override fun getRoleName(role: Int): String? {
        // Role names come from RedPacketSvgaUrls for the given integer role.
        return RedPacketSvgaUrls.getRoleName(role)
    }
}
