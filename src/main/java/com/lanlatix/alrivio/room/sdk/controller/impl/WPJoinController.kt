/*
 * Drives the room join and leave flow and the voice channel that follows it. requestRoomJoin runs
 * the socket join and the room detail fetch in parallel, leaves any previous room, stores the new
 * one, sets ROOM_IN and starts joinChannel. joinChannel fetches a token, joins the media channel
 * and retries after 10 s on failure. Channel joins share pendingChannel, joinedChannel and
 * joinCallbacks, so repeated calls for one channel wait on the same attempt. leaveLastRoom leaves
 * the channel, clears the stored room and sends the socket leave before announcing ROOM_LEAVE.
 * Room broadcasts reach per-uri subscribers in roomNotifyListeners.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.module.room.data.GhostCheckConfig
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellableContinuation
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import app.room.control.StatusCallback
import kotlin.coroutines.resume
import android.os.Handler
import android.os.SystemClock
import androidx.annotation.CallSuper
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.room.api2.RoomApi
import app.room.api2.RoomSocketApi
import app.AppHolder as AppBase
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.CommonError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.media.AudioProfile
import com.lanlatix.frame.media.AudioScenario
import com.lanlatix.frame.media.ChannelProfile
import com.lanlatix.frame.media.SystemVolumeType
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.FlowStateInfo
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.JoinRoomRequest
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.room.data.LeaveRoomRequest
import com.lanlatix.alrivio.room.data.RoomInfo
import com.lanlatix.frame.room.data.RoomInfo2
import com.lanlatix.frame.room.data.RoomJoinedChangedError
import com.lanlatix.frame.room.data.RoomJoiningError
import com.lanlatix.frame.room.data.RoomNoJoinedError
import com.lanlatix.frame.room.data.RoomRejoiningTooOftenError
import com.lanlatix.frame.room.data.RoomSameJoiningError
import com.lanlatix.frame.room.data.RoomState
import app.room.listener.RoomStateListener
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.getGlobalConfigManager
import com.lanlatix.alrivio.debug.DebugPrefs
import com.lanlatix.alrivio.module.pk.PKModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify
import com.lanlatix.alrivio.module.room.data.RewardNotify
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.data.RoomMicModeInfo
import com.lanlatix.alrivio.module.room.data.RoomMicModeInfoUtils
import com.lanlatix.alrivio.module.room.data.RoomNotifyType
import com.lanlatix.alrivio.module.room.data.RoomType
import com.lanlatix.alrivio.module.room.data.RtcChangedNotify
import app.room.JoinRoomReq
import app.room.JoinRoomRes
import app.room.SocketJoinRoomReq
import app.room.SocketLevelRoomReq
import com.lanlatix.alrivio.room.data.RoomNotInRoomError
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import com.lanlatix.alrivio.room.stat.RoomDurationReporter
import app.room.control.BaseRoomPresenter
import app.room.control.RoomSession
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.log.Logger
import room.joinerror.RoomJoinErrorMapper
import room.service.access.RoomServiceProvider

/**
 * Subclassing TypeToken records GhostCheckConfig as a runtime Type that Gson can read.
 */
private class RoomDataTypeToken : TypeToken<GhostCheckConfig>()

/**
 * Adapts the StatusCallback protocol to a suspended caller: onResult resumes with a Failure
 * carrying the error, onError resumes with Success, and only the first of them to arrive while the
 * continuation is active has any effect.
 */
private class JoinChannelCallback(
    private val continuation: CancellableContinuation<Resource<Any>>
) : StatusCallback {
    // Guards against resuming the continuation more than once
    private var resumed = false

    override fun onResult(channel: String, error: DownloadError) {
        if (continuation.isActive && !resumed) {
            resumed = true
            continuation.resume(Resource.Failure(error))
        }
    }

    /**
     * joinChannel calls onError when the channel is already joined and after a successful media
     * join, which is why this branch resumes with Success.
     */
    override fun onError(channel: String) {
        if (continuation.isActive && !resumed) {
            resumed = true
            continuation.resume(Resource.Success(Any()))
        }
    }
}

/**
 * Builds on BaseRoomPresenter, which is given serialHandler. It is itself a RoomStateListener, so
 * its state callbacks can add side effects and relay events to getListeners().
 */
class WPJoinController(
    val ctx: RoomServiceProvider,
    serialHandler: Handler
) : BaseRoomPresenter<RoomStateListener>(ctx, serialHandler), RoomSession<RoomStateListener>, RoomStateListener {

    /**
     * Room id of the join request in flight, null otherwise. A second request for the same id
     * fails with RoomSameJoiningError, and isChannelJoined reports true while it is set. Success
     * clears it; a failure clears it only when the error's data is the same Long id.
     */
    var joiningRoomId: Long? = null
    /**
     * Null means no room is joined; getRoomDetail, getCurrentRoomId, isConnected and getRoomIdFlow
     * all read it.
     */
    private var joinedRoomInfo: RoomInfo? = null
    /**
     * Token from the last successful requestRoomJoin. prepareRoom sends it again and leaveLastRoom
     * copies it into the flow info. resetJoinState does not clear it.
     */
    private var joinToken: String? = null
    /**
     * Holds req.roomPwd from the last successful join. prepareRoom and checkRoomState send it back
     * as the password, and resetJoinState clears it.
     */
    var channelName: String? = null
    /**
     * Channel (the room id as a decimal string) whose media join is running; a joinChannel call
     * for the same channel only queues its callback. Cleared once that join finishes or its token
     * lookup fails.
     */
    private var pendingChannel: String? = null
    /**
     * Channel of the last successful media join. joinChannel returns early when asked for it
     * again, and leaveChannel clears it.
     */
    private var joinedChannel: String? = null
    /**
     * needAudioFrameCallBack of the latest media join. The delayed rejoin reuses it, and
     * leaveChannel resets it to false.
     */
    private var audioFrameCallback = false

    /**
     * One lazily created Runnable instance, so the removeCallbacks in cancelRejoinChannel matches
     * what scheduleRejoinChannel posted; a fresh lambda each time could not be removed.
     */
    private val rejoinChannelRunnable by lazy {
        Runnable {
            Logger.i("tag_room_flow", "rejoinChannelRunnable, roomId:${getCurrentRoomId()}")
            joinChannel(JoinChannelReason.REJOIN_RUNNABLE, needAudioFrameCallBack = audioFrameCallback)
        }
    }

    /**
     * Set while prepareRoom is working, so an overlapping call fails fast with RoomJoiningError.
     */
    @Volatile
    private var rejoining = false

    /**
     * elapsedRealtime when the last prepareRoom began. A value of 0 lets the next call through,
     * since device uptime is then compared with the 15 s window.
     */
    @Volatile
    private var lastRejoinTime: Long = 0

    /**
     * Set from the join answer's invisibleJoin. isInRoom returns it, and checkRoomState clears it
     * after breaking the invisible join.
     */
    private var invisibleJoin = false

    /**
     * Changed only through changeRoomState, which also notifies observers of the transition.
     */
    private var roomState = RoomState.ROOM_LEAVE

    override fun getRoomState(): RoomState = roomState
    /**
     * Changed only through changeChanelState, which reports the old and new values.
     */
    private var channelState = ChannelState.CHANNEL_LEAVE

    /**
     * Created on first use from the app's network service and then reused for the controller's
     * lifetime.
     */
    private val roomSocketService: RoomSocketApi by lazy { App.instance.networkService.create(RoomSocketApi::class.java) }

    private val roomHttpService: RoomApi by lazy { App.instance.networkService.create(RoomApi::class.java) }

    /**
     * Callbacks waiting on the running channel join. Every entry hears that join's outcome, and
     * each joinChannel call removes only the callback it added.
     */
    private val joinCallbacks = SynchronizedList<StatusCallback>()

    /**
     * Subscribers keyed by uri. The map is read and changed under
     * synchronized(roomNotifyListeners), so the get-or-create in addRoomEventCallback cannot make
     * two lists for one uri.
     */
    private val roomNotifyListeners = ConcurrentHashMap<String, SynchronizedList<UriSubscriber<Any>>>()

    /**
     * Subscribed to the network service in onRoomJoined and removed in onRoomLeft; null broadcasts
     * are filtered out before handleRoomNotify.
     */
    private val globalRoomListener = object : UriSubscriber<GlobalRoomBroadcastNotify>() {
        override val uri: String = "GLOBAL_ROOM_BROADCAST"

        override fun filter(t: GlobalRoomBroadcastNotify?): Boolean {
            return t != null
        }

        override fun onReceive(data: GlobalRoomBroadcastNotify) {
            handleRoomNotify(data)
        }
    }

    /**
     * Placed in roomNotifyListeners under its uri while a room is joined, so dispatchRoomNotify
     * hands it RTC change notices taken from the global broadcast.
     */
    private val rtcChangedListener = object : UriSubscriber<RtcChangedNotify>() {
        override val uri: String = "RTC_CHANGED_NOTIFY"

        override fun filter(t: RtcChangedNotify?) = t != null

        override fun onReceive(data: RtcChangedNotify) {
            handleRtcChangedNotify(data)
        }
    }

    /**
     * True while a room join is in flight or once room info is stored; it does not look at the
     * media channel state.
     */
    override fun isChannelJoined(): Boolean = joiningRoomId != null || getRoomDetail() != null

    /**
     * Returns the invisible-join flag from the join answer, not whether room info is stored.
     */
    override fun isInRoom(): Boolean = invisibleJoin

    override fun isConnected(): Boolean = getRoomDetail() != null

    override fun getRoomDetail(): RoomInfo? = joinedRoomInfo

    override fun getCurrentRoomId(): Long? = getRoomDetail()?.roomId

    /**
     * Parsed again on each read from the first cached config string. No list or no entry gives a
     * null string, which Gson turns into null; a parse exception is logged and also yields null.
     */
    private val ghostCheckConfig: GhostCheckConfig?
        get() {
            val list = getGlobalConfigManager().getCachedConfigs(GlobalConfigType.GLOBAL_GHOST_CHECK_CONFIG)
            var config: GhostCheckConfig? = null
            val json = list?.getOrNull(0)
            try {
                config = getGson().fromJson<GhostCheckConfig>(json, object : TypeToken<GhostCheckConfig>() {}.type)
            } catch (e: Exception) {
                AppBase.logger().e("tag_gson", "froJsonErrorNull, e:$e")
            }
            return config
        }

    /**
     * Success with the stored room id, or Failure(RoomNoJoinedError) when no room info is stored;
     * joinChannel, prepareRoom and getChannelTokenChecked branch on this.
     */
    override fun getRoomIdFlow(): Resource<Long> {
            val roomInfo = getRoomDetail()
            if (roomInfo != null) {
                return Resource.Success(roomInfo.roomId)
            }
            return Resource.Failure(RoomNoJoinedError())
    }

    //通知房间信息变更
    private fun notifyJoinedRoomInfoUpdate() {
        // Nothing is sent when no room is joined; otherwise each listener gets the current
        // RoomInfo object.
        getRoomDetail()?.let { roomInfo ->
            getListeners().forEach { it.onRoomInfoChanged(roomInfo) }
        }
    }

    fun setInvisibleJoin(invisible: Boolean) {
        invisibleJoin = invisible
    }

    /**
     * Passing null marks the controller as out of the room, as resetJoinState does.
     */
    fun setJoinedRoomInfo(info: RoomInfo?) {
        joinedRoomInfo = info
    }

    /**
     * Subscribers with an empty uri are logged and dropped, and the first subscriber for a uri
     * creates its list. T is erased to Any here, so dispatch later calls onReceive with whatever
     * notify object arrives for that uri.
     */
    override fun <T : RewardNotify> addRoomEventCallback(l: UriSubscriber<T>) {
        synchronized(roomNotifyListeners) {
            val uri = l.uri
            if (uri.isNotEmpty()) {
                var list = roomNotifyListeners[uri]
                if (list == null) {
                    list = SynchronizedList()
                    roomNotifyListeners[uri] = list
                }
                @Suppress("UNCHECKED_CAST")
                list.add(l as UriSubscriber<Any>)
            } else {
                Logger.e(TAG_ROOM_NOTIFY, "subscribeRoomNotify, notify uri is empty")
            }
        }
    }

    /**
     * An unknown uri is ignored, and a list left empty stays in the map.
     */
    override fun <T : RewardNotify> removeRoomEventCallback(l: UriSubscriber<T>) {
        synchronized(roomNotifyListeners) {
            val uri = l.uri
            if (uri.isNotEmpty()) {
                val list = roomNotifyListeners[uri]
                @Suppress("UNCHECKED_CAST")
                list?.remove(l as UriSubscriber<Any>)
            } else {
                Logger.e(TAG_ROOM_NOTIFY, "unSubscribeRoomNotify, notify uri is empty")
            }
        }
    }

    /**
     * Starts room event routing: the global broadcast subscription feeds handleRoomNotify, and
     * rtcChangedListener receives the RTC notices it dispatches.
     */
    override fun onRoomJoined(flowStateInfo: FlowStateInfo) {
        App.instance.networkService.subscribe(globalRoomListener)
        addRoomEventCallback(rtcChangedListener)
        // The room's keep-foreground service runs while a room is joined (onRoomLeft's reset stops it).
        RoomModule.reset()
        // Duration tracking starts only when the current user is a room member, from the room's
        // enter time, or 0 when no room info is stored.
        if (ctx.roomSdkService.memberController.isMember(ProfileModule.getUid())) {
            RoomDurationReporter.setStartTime(getRoomDetail()?.getEnterTime() ?: 0L)
        }
    }

    /**
     * Undoes onRoomJoined's subscriptions and clears manual mute. The duration start is reset only
     * when flowStateInfo.leaveUI is set. Both rejoin guards are reset, so a prepareRoom for the
     * next room is not refused.
     */
    @CallSuper
    override fun onRoomLeft(flowStateInfo: FlowStateInfo) {
        App.instance.networkService.unsubscribe(globalRoomListener)
        removeRoomEventCallback(rtcChangedListener)
        ctx.mediaService.clearManualMuteState()
        if (flowStateInfo.leaveUI) {
            RoomDurationReporter.setStartTime(0L)
        }
        RoomModule.reset()
        rejoining = false
        lastRejoinTime = 0L
    }

    @CallSuper
    override fun onChannelJoined(flowStateInfo: FlowStateInfo) {
        super.onChannelJoined(flowStateInfo)
        // Runs after the presenter's own handling, then switches the system volume stream to
        // media.
        ctx.mediaService.setSystemVolume(SystemVolumeType.MEDIA)
    }

    override fun onRoomStateChanged(fromState: RoomState, toState: RoomState, flowStateInfo: FlowStateInfo) {
        // The super call names BaseRoomPresenter to pick that supertype's implementation. After
        // it, each listener from getListeners() gets the same transition.
        super<BaseRoomPresenter>.onRoomStateChanged(fromState, toState, flowStateInfo)
        getListeners().forEach { it.onRoomStateChanged(fromState, toState, flowStateInfo) }
    }

    override fun onChannelStateChanged(fromState: ChannelState, toState: ChannelState, flowStateInfo: FlowStateInfo) {
        // Same pattern as onRoomStateChanged, for channel transitions.
        super<BaseRoomPresenter>.onChannelStateChanged(fromState, toState, flowStateInfo)
        getListeners().forEach { it.onChannelStateChanged(fromState, toState, flowStateInfo) }
    }

    @CallSuper
    override fun onInit() {
        super.onInit()
        // Leaves any room still stored at start-up with reason LOGOUT; tryLeaveRoom returns at
        // once when none is stored.
        launch {
            tryLeaveRoom(LeaveRoomReason.LOGOUT)
        }
    }

    /**
     * An unchanged RTC type is a no-op. Otherwise music is stopped, and the channel is left and
     * then rejoined under the new type, with audio frames requested only in a guess room.
     */
    private fun handleRtcChangedNotify(notify: RtcChangedNotify) {
        launch {
            val lastRtcType = ctx.mediaService.getRtcType()
            val newRtcType = RtcType.getTypeById(notify.rtcType)
            Logger.i(
                "tag_room_flow",
                "handleRtcChangedNotify, switch rtc changed, lastRtcType:$lastRtcType, newRtcType:$newRtcType"
            )
            if (lastRtcType == newRtcType) {
                return@launch
            }
            // 先停止音乐
            ctx.mediaService.stopMusic()
            // Leaving clears joinedChannel, which stops the following joinChannel from returning
            // early as already joined.
            leaveChannel(LeaveChannelReason.RTC_CHANGED)
            // 切换rtcType
            ctx.mediaService.setRtcType(newRtcType)
            // 重新加入频道
            val isGuessRoom = getRoomService().micController.getRoomType() == RoomType.GUESS
            joinChannel(JoinChannelReason.RTC_CHANGED, needAudioFrameCallBack = isGuessRoom)
        }
    }

    private fun dispatchRoomNotify(uri: String, notify: RewardNotify?) {
        // A null payload for the uri is dropped. The list is looked up under the map lock and
        // iterated outside it, and subscribers' filter methods are not consulted here.
        notify ?: return
        val list = synchronized(roomNotifyListeners) {
            roomNotifyListeners[uri]
        }
        list?.forEach {
            it.onReceive(notify)
        }
    }

    /**
     * Only the RTC change, family top room and flag raising uris are routed; any other broadcast
     * uri is ignored.
     */
    private fun handleRoomNotify(broadcastNotify: GlobalRoomBroadcastNotify) {
        val uri = broadcastNotify.broadcastUri
        when {
            uri == RoomNotifyType.RTC_CHANGED_NOTIFY.uri -> {
                dispatchRoomNotify(uri, broadcastNotify.rtcChangedNotify)
            }

            uri == RoomNotifyType.FAMILY_TOP_ROOM.uri -> {
                dispatchRoomNotify(uri, broadcastNotify.topFamilyRoomNotify)
            }

            uri == RoomNotifyType.FLAG_RAISING.uri -> {
                dispatchRoomNotify(uri, broadcastNotify.flagRaisingNotify)
            }
        }
    }

    /**
     * 更新房间麦位模式信息.
     * @param res 当前的房间信息
     */
    private fun updateMicMode(res: JoinRoomRes) {
        // Mode and layout each fall back to the mic controller's current values when the join
        // answer carries no matching info, so a partial answer leaves the rest unchanged. Mic
        // seats are refreshed only when roomMicInfo is present.
        val modeInfo = res.micModeInfo
        val info: RoomMicModeInfo? = RoomMicModeInfoUtils.getModeInfo(modeInfo)
        val micMode = info?.let { RoomMicMode.fromMicMode(it.micMode) }
            ?: ctx.roomSdkService.micController.getCurrentMicMode()
        val layoutInfo: RoomMicModeInfo? = RoomMicModeInfoUtils.getLayoutInfo(modeInfo)
        val layoutMode = layoutInfo?.let { RoomMicMode.findByType(it.micMode) }
            ?: ctx.roomSdkService.micController.micLayout
        ctx.roomSdkService.micController.onMicModeChanged(micMode, layoutMode, modeInfo)
        val micsInfo = res.roomMicInfo
        if (micsInfo != null) {
            ctx.roomSdkService.micController.handleMicSeatsInfo(res.roomId, micsInfo, res.micUserInfo, false, false)
        }
    }

    /**
     * 更新幸运游戏信息.
     * @param res 当前的房间信息
     */
    private fun updateLuckyGameInfo(res: JoinRoomRes) {
        val modeInfo = res.micModeInfo
        val info: RoomMicModeInfo? = RoomMicModeInfoUtils.getModeInfo(modeInfo)
        // luckyGameInfo is null when the join answer has no mode info, and it is passed on as is.
        ctx.roomSdkService.luckyGame.updateLuckyGame(info?.luckyGameInfo, res.roomMicInfo)
    }

    /**
     * 更新房间状态并且下发通知.
     * @param state 房间状态
     */
    private fun changeRoomState(state: RoomState, flowStateInfo: FlowStateInfo) {
        Logger.i("tag_room_flow", "changeRoomState, currState:$roomState, toState:$state, flowStateInfo:$flowStateInfo")
        // The old state is read before the overwrite so observers receive the real transition; a
        // change to the same state is still reported.
        val fromState = roomState
        roomState = state
        notifyRoomStateChanged(fromState, state, flowStateInfo)
    }

    /**
     * 更新频道状态并通知客户端.
     * @param state 频道状态
     */
    private fun changeChanelState(state: ChannelState, flowStateInfo: FlowStateInfo) {
        Logger.i("tag_room_flow", "changeChanelState, currState:$channelState, toState:$state, flowStateInfo:$flowStateInfo")
        val fromState = channelState
        channelState = state
        notifyChannelStateChanged(fromState, state, flowStateInfo)
    }

    /**
     * Reports to ctx.stateObservers, not to the listeners from getListeners().
     */
    fun notifyRoomStateChanged(fromState: RoomState, toState: RoomState, flowStateInfo: FlowStateInfo) {
        Logger.i(
            "tag_room_flow",
            "notifyRoomStateChanged, fromState:$fromState, toState:$toState, flowStateInfo:$flowStateInfo"
        )
        for (observer in ctx.stateObservers) {
            observer.onRoomStateChanged(fromState, toState, flowStateInfo)
        }
    }

    fun notifyChannelStateChanged(fromState: ChannelState, toState: ChannelState, flowStateInfo: FlowStateInfo) {
        Logger.i(
            "tag_room_flow",
            "notifyChannelStateChanged, fromState:$fromState, toState:$toState, flowStateInfo:$flowStateInfo"
        )
        for (observer in ctx.stateObservers) {
            observer.onChannelStateChanged(fromState, toState, flowStateInfo)
        }
    }

    override suspend fun requestRoomJoin(req: JoinRoomRequest): Resource<Any> {
        // Everything runs inside one withContext block, so each early return becomes the result
        // that is logged below.
        val result: Resource<Any> = withContext(coroutineContext) {
            // 基础状态验证
            val currentRoomId = getCurrentRoomId()
            // A visible request for the room already joined succeeds without any network call.
            // Invisible requests, as sent by prepareRoom, skip this check so the same room is
            // joined again.
            if (currentRoomId != null && currentRoomId == req.roomId && !req.invisibility) {
                Logger.i("tag_room_flow", "joinRoom, already joined, joinedRoomId:$currentRoomId")
                return@withContext Resource.Success(Any())
            }
            val currentJoiningRoomId = joiningRoomId
            // Only a second request for the same room is refused; a request for another room
            // overwrites joiningRoomId and proceeds.
            if (currentJoiningRoomId != null && currentJoiningRoomId == req.roomId) {
                Logger.i("tag_room_flow", "joinRoom, same room joining, joiningRoomId:${req.roomId}")
                return@withContext Resource.Failure(RoomSameJoiningError())
            }
            joiningRoomId = req.roomId

            // 并行执行：主要进房 + 房间基本信息
            val roomMainDeferred = async { socketJoinRoom(req) }
            val roomInfoDeferred = async { getRoomService().roomInfoApi.fetchRoomDetail(req.roomId) }

            // 等待主要进房返回
            val socketRes = roomMainDeferred.await()

            // 等待房间信息返回
            val httpRes = roomInfoDeferred.await()
            // The detail failure is checked first, so when both requests fail it is the one
            // returned. joiningRoomId is cleared only when the error data is the Long id it still
            // holds. For example, a socket failure for room 42 carries 42 from socketJoinRoom and
            // clears the field only if no later request replaced it.
            if (httpRes is Resource.Failure) {
                val failedId = (httpRes.error.data as? Long)
                if (joiningRoomId == failedId) joiningRoomId = null
                return@withContext httpRes
            }

            // 如果主要进房失败，直接返回失败
            if (socketRes is Resource.Failure) {
                val failedId = (socketRes.error.data as? Long)
                if (joiningRoomId == failedId) joiningRoomId = null
                return@withContext socketRes
            }

            // 主要进房成功，预先离开之前的房间
            if (!req.invisibility) {
                leaveLastRoom(getCurrentRoomId(), LeaveRoomReason.ENTER_OTHER_ROOM, false)
            }

            joiningRoomId = null
            // Both results are Success here, since each Failure returned above.
            setJoinedRoomInfo((httpRes as Resource.Success<RoomInfo>).data)
            channelName = req.roomPwd
            val joinInfo = (socketRes as Resource.Success<JoinRoomRes>).data
            // The RTC type from the join answer is set before joinChannel, so the token request
            // and the media join use it.
            ctx.mediaService.setRtcType(RtcType.getTypeById(joinInfo.rtcType))
            setInvisibleJoin(joinInfo.invisibleJoin)
            getRoomDetail()?.setServerTime(SystemClock.elapsedRealtime())
            joinToken = req.token
            val info = FlowStateInfo()
            info.roomId = req.roomId
            info.channelName = req.token
            info.roomType = joinInfo.roomType
            val roomInfo = getRoomDetail()
            // reconnect is true when the current user owns the newly stored room.
            info.reconnect = roomInfo != null && roomInfo.ownerUid == ProfileModule.getUid()
            info.showJoinDialog = joinInfo.showJoinDialog
            // ROOM_IN is announced before mic mode, lucky game and channel setup.
            changeRoomState(RoomState.ROOM_IN, info)
            updateMicMode(joinInfo)
            updateLuckyGameInfo(joinInfo)
            ctx.roomSdkService.roomInfoApi.setRoomId(req.roomId)
            // The room's voice channel is joined once the room is, with the join answer's token (none
            // given: joinChannel asks room/rtc_token); a guess room's channel gives its recorded frames.
            val isGuessRoom = ctx.roomSdkService.micController.getRoomType() == RoomType.GUESS
            joinChannel(JoinChannelReason.ENTER_ROOM, joinInfo.token, isGuessRoom)
            // The block's value is the socket join result.
            socketRes
        }
        Logger.result("tag_room_flow", "joinRoom, req:$req", result)
        return result
    }

    override suspend fun prepareRoom(): Resource<Any> {
        // An overlapping call is refused first, then one within 15 s of the last start. For
        // example, a rejoin begun at 100000 ms followed by a call at 110000 ms gives 10000 ≤
        // 15000, which fails with RoomRejoiningTooOftenError.
        if (rejoining) {
            return Resource.Failure(RoomJoiningError())
        }
        if (SystemClock.elapsedRealtime() - lastRejoinTime <= 15000L) {
            return Resource.Failure(RoomRejoiningTooOftenError())
        }
        rejoining = true
        lastRejoinTime = SystemClock.elapsedRealtime()
        val result: Resource<Any> = withContext(coroutineContext) {
            // A join already in flight counts as success. This early return and the one below keep
            // lastRejoinTime, so the 15 s window applies after them.
            if (joiningRoomId != null) {
                Logger.i("tag_room_flow", "rejoinRoom, room joining, joiningRoomId:$joiningRoomId")
                rejoining = false
                return@withContext Resource.Success(Any())
            }
            val roomIdRes = getRoomIdFlow()
            if (roomIdRes is Resource.Failure) {
                rejoining = false
                return@withContext roomIdRes
            }
            val roomId = (roomIdRes as Resource.Success<Long>).data
            // Asks requestRoomJoin for the current room again with the stored join token (or the
            // literal "rejoin" when none is stored) and the stored password.
            val res = requestRoomJoin(JoinRoomRequest(roomId, joinToken ?: "rejoin", channelName, true))
            rejoining = false
            // After a full attempt, successful or not, the timestamp is cleared so the next rejoin
            // is not throttled.
            lastRejoinTime = 0L
            res
        }
        Logger.result("tag_room_flow", "rejoinRoom, roomId:${getCurrentRoomId()}", result)
        return result
    }

    override suspend fun enterRoom(activity: FragmentActivity, info: EnterRoomInfo): Resource<Any> {
        // Each confirmation can abort entry with Failure(CommonError); no controller state changes
        // either way.
        if (!PKModule.showPkDialog(activity.supportFragmentManager)) {
            Logger.i("tag_room_enter_room", "EnterRoomUriInterceptor, confirmExitSinglePK return false, abort()")
            return Resource.Failure(CommonError())
        }
        if (!getRoomService().micController.confirmCancelApplyOnMic(activity.supportFragmentManager)) {
            Logger.i("tag_room_enter_room", "EnterRoomUriInterceptor, confirmCancelApplyOnMic return false, abort()")
            return Resource.Failure(CommonError())
        }
        return Resource.Success(Any())
    }

    override suspend fun showRoomDialog(manager: FragmentManager): Resource<Any> {
        if (!PKModule.showPkDialog(manager)) {
            Logger.i("tag_room_enter_room", "EnterRoomUriInterceptor, showEndSinglePKDialog, abort()")
            return Resource.Failure(CommonError())
        }
        // Extra step when getJaldeVikByUid finds the current uid and a PK is running: the exit
        // confirmation runs on the UI dispatcher, and a refusal aborts.
        if (getRoomService().micController.getJaldeVikByUid(ProfileModule.getUid()) != null && PKModule.isInPk()) {
            val exitPk = withContext(Dispatcher.ui()) {
                PKModule.confirmExitMicPk(manager)
            }
            if (!exitPk) {
                Logger.i("tag_room_enter_room", "EnterRoomUriInterceptor, isMicInPkProgress, abort()")
                return Resource.Failure(CommonError())
            }
        }
        if (!getRoomService().micController.confirmCancelApplyOnMic(manager)) {
            Logger.i("tag_room_enter_room", "EnterRoomUriInterceptor, showCancelOnMicApplyDialog, abort()")
            return Resource.Failure(CommonError())
        }
        return Resource.Success(Any())
    }

    override suspend fun updateRoomInfo(info: RoomInfo2) {
        // Only non-null fields are applied, and nothing happens without stored room info.
        // Listeners are notified whenever room info exists, even if no field changed.
        withContext(coroutineContext) {
            val roomInfo = getRoomDetail() ?: return@withContext
            info.name?.let { roomInfo.updateName(it) }
            info.picUrl?.let { roomInfo.updatePicUrl(it) }
            info.notice?.let { roomInfo.updateNotice(it) }
            // A room with a password is locked.
            info.password?.let { roomInfo.updateLocked(it.isNotEmpty()) }
            info.themeImg?.let { roomInfo.updateThemeImg(it) }
            info.themeDynamicResource?.let { roomInfo.updateThemeDynamicResource(it) }
            // The member's role is read before and after the admin list update, and onRoleChanged
            // fires only when it differs.
            if (info.managers != null) {
                val uid = ProfileModule.getUid()
                val oldRole = ctx.roomSdkService.memberController.getMemberRole(uid)
                getRoomDetail()?.updateAdminList(info.managers)
                val newRole = ctx.roomSdkService.memberController.getMemberRole(uid)
                if (oldRole != newRole) {
                    ctx.roomSdkService.memberController.onRoleChanged(oldRole, newRole)
                }
            }
            notifyJoinedRoomInfoUpdate()
        }
    }

    //进房接口
    suspend fun socketJoinRoom(req: JoinRoomRequest): Resource<JoinRoomRes> {
        // Sends the join over the socket. A Success must carry a payload, since !! throws on null.
        val socketReq = SocketJoinRoomReq(
            roomId = req.roomId,
            password = req.roomPwd,
            reconnectJoinRoom = req.invisibility
        )
        return when (val socketRes = roomSocketService.joinRoom(socketReq)) {
            is Resource.Success -> Resource.Success(socketRes.data.data!!)
            is Resource.Failure -> {
                // The mapped error carries req.roomId in data, which requestRoomJoin compares with
                // joiningRoomId.
                val e = RoomJoinErrorMapper.mapError(socketRes.error).apply {
                    data = req.roomId
                }
                Resource.Failure(e)
            }
        }
    }

    suspend fun httpJoinRoom(req: JoinRoomRequest): Resource<JoinRoomRes> {
        // Same as socketJoinRoom but over the HTTP RoomApi, with the same payload requirement and
        // roomId tagging.
        val helloRoomReq = JoinRoomReq(
            roomId = req.roomId,
            password = req.roomPwd,
            reconnectJoinRoom = req.invisibility
        )
        return when (val helloRoomRes = roomHttpService.joinRoom(helloRoomReq)) {
            is Resource.Success -> {
                Resource.Success(helloRoomRes.data.data!!)
            }
            is Resource.Failure -> {
                val e = RoomJoinErrorMapper.mapError(helloRoomRes.error).apply {
                    data = req.roomId
                }
                Resource.Failure(e)
            }
        }
    }

    suspend fun suspendSingleLeaveRoom(roomId: Long): Resource<Any> {
        // Only success or failure is reported; the success payload is discarded.
        return when (val socketRes = roomSocketService.leaveRoom(SocketLevelRoomReq(roomId))) {
            is Resource.Success -> Resource.Success(Any())
            is Resource.Failure -> socketRes
        }
    }

    override suspend fun requestRtcToken(channel: String, rtcType: RtcType): Resource<String> {
        // A Success whose payload is null becomes Failure(CommonDataNullError); otherwise only the
        // token string is kept.
        return when (val res = roomHttpService.getRtcToken(channel, rtcType.type)) {
            is Resource.Success -> {
                val channelToken = res.data.data
                if (channelToken == null) {
                    Resource.Failure(CommonDataNullError())
                } else {
                    Resource.Success(channelToken.token)
                }
            }
            is Resource.Failure -> res
        }
    }

    // 获取频道token, 并校验当前加入的房间未变化
    private suspend fun getChannelTokenChecked(channel: String): Resource<String> = withContext(coroutineContext) {
        // The token is requested first, then the stored room is checked. The channel is the room
        // id as text, so fetching for "42" after the room changed to 43 gives
        // RoomJoinedChangedError and drops the token. With no stored room, the RoomNoJoinedError
        // Failure is returned instead.
        val tokenRes = requestRtcToken(channel, ctx.mediaService.getRtcType())
        val roomIdRes = getRoomIdFlow()
        if (roomIdRes is Resource.Failure) {
            return@withContext roomIdRes
        }
        val roomId = (roomIdRes as Resource.Success<Long>).data
        if (channel != roomId.toString()) Resource.Failure(RoomJoinedChangedError()) else tokenRes
    }

    private fun scheduleRejoinChannel() {
        // Retries joinChannel through rejoinChannelRunnable after 10000 ms.
        val delay = 10 * 1000L
        postDelayed(rejoinChannelRunnable, delay)
    }

    private fun cancelRejoinChannel() {
        // Removes any posted rejoin; a no-op when none is waiting.
        handler.removeCallbacks(rejoinChannelRunnable)
    }

    override suspend fun checkRoomState(): Resource<Any> {
        // Resends the socket join for the stored room with breakInvisibleJoin set; success clears
        // the invisible flag and returns the raw response.
        val roomInfo = getRoomDetail() ?: return Resource.Failure(RoomNotInRoomError())
        val res = roomSocketService.joinRoom(
            SocketJoinRoomReq(
                roomId = roomInfo.roomId,
                password = channelName,
                breakInvisibleJoin = true,
            )
        )
        return when (res) {
            is Resource.Success -> {
                setInvisibleJoin(false)
                Resource.Success(res.data)
            }
            is Resource.Failure -> Resource.Failure(RoomJoinErrorMapper.mapError(res.error))
        }
    }

    override suspend fun leaveChannel(reason: LeaveChannelReason): Resource<Any> {
        // Works without a stored room, using 0 as the id in the flow info.
        val roomId = getCurrentRoomId() ?: 0L
        Logger.i("tag_room_flow", "leaveChannel, reason:$reason, roomId:$roomId")
        // The pending rejoin is cancelled, the mic state reset and joinedChannel cleared before
        // CHANNEL_LEAVE is announced, and the media leave comes last; pendingChannel is left as
        // is.
        cancelRejoinChannel()
        ctx.roomSdkService.deviceController.resetMicState()
        joinedChannel = null
        audioFrameCallback = false
        val flowStateInfo = FlowStateInfo(roomId)
        flowStateInfo.reason = reason.reason
        changeChanelState(ChannelState.CHANNEL_LEAVE, flowStateInfo)
        return ctx.mediaService.leaveChannel()
    }

    override suspend fun suspendJoinChannel(joinChannelReason: JoinChannelReason, needAudioFrameCallBack: Boolean): Resource<Any> {
        // Wraps joinChannel with a JoinChannelCallback; with no token given, joinChannel always
        // fetches one.
        return suspendCancellableCoroutine { continuation ->
            val callBack = JoinChannelCallback(continuation)
            joinChannel(joinChannelReason, null, needAudioFrameCallBack, callBack)
        }
    }

    override fun joinChannel(
        reason: JoinChannelReason,
        channelToken: String?,
        needAudioFrameCallBack: Boolean,
        callback: StatusCallback?
    ) {
        // Runs the join in a launched coroutine and returns at once. The outcome reaches callback
        // through onResult on failure, and through onError on success or when the channel is
        // already joined.
        launch {
            val roomIdRes = getRoomIdFlow()
            // Without a stored room, the callback gets onResult with an empty channel and nothing
            // else happens.
            if (roomIdRes is Resource.Failure) {
                callback?.onResult("", roomIdRes.error)
                return@launch
            }
            val roomId: Long = (roomIdRes as Resource.Success<Long>).data
            val channel = roomId.toString()
            // Already in this channel, so success is reported at once.
            if (joinedChannel != null && joinedChannel == channel) {
                callback?.onError(channel)
                return@launch
            }

            // A different joined channel is left first.
            if (joinedChannel != null && joinedChannel != channel) {
                leaveChannel(LeaveChannelReason.JOIN_CHANNEL_ROOM_SWITCH)
            }
            // The same channel is already joining, so the callback is queued for the running
            // attempt to report to and nothing new is started.
            if (pendingChannel != null && pendingChannel == channel) {
                callback?.let { joinCallbacks.add(it) }
                return@launch
                // 频道不同需强行离开
            } else if (pendingChannel != null && pendingChannel != channel) {
                // A different pending channel is left before this call takes over pendingChannel.
                leaveChannel(LeaveChannelReason.JOIN_CHANNEL_ROOM_SWITCH)
            }
            callback?.let { joinCallbacks.add(it) }
            pendingChannel = channel
            // Start time for the duration reported to statReporter.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // 请求频道token
            val token: String
            // A supplied token is used as is; otherwise one is fetched and the room is checked
            // again after the wait.
            if (channelToken.isNullOrEmpty()) {
                var tokenRes = getChannelTokenChecked(channel)
                // Re-checks after the token request suspended, so a room switch during it also
                // fails with RoomJoinedChangedError.
                tokenRes = if (roomId != getCurrentRoomId()) Resource.Failure(RoomJoinedChangedError()) else tokenRes
                // On failure, pendingChannel is cleared, one retry is posted 10 s later, every
                // queued callback hears the error, and this call removes its own callback.
                if (tokenRes is Resource.Failure) {
                    pendingChannel = null
                    // 取消并重新安排重新加入频道任务
                    cancelRejoinChannel()
                    scheduleRejoinChannel()
                    // 通知回调加入失败
                    joinCallbacks.forEach { it.onResult(channel, tokenRes.error) }
                    callback?.let { joinCallbacks.remove(it) }
                    // 日志记录
                    Logger.result("tag_room_flow", "joinChannel getToken error, roomId:$roomId", tokenRes)
                    // 事件上报
                    ctx.statReporter.onJoinChannel(
                        channel, SystemClock.elapsedRealtime() - elapsedRealtime, getCurrentRoomId() ?: 0L, tokenRes
                    )
                    return@launch
                }
                token = (tokenRes as Resource.Success<String>).data
            } else {
                token = channelToken
            }

            Logger.i("tag_room_flow", "joinChannel start, roomId:$roomId")
            ctx.mediaService.setChannelProfile(ChannelProfile.LIVE_BROADCASTING)
            // && binds tighter than ||: ghost check is on when the cached config supports this
            // version, or in a non-release build with DebugPrefs.testGhost set.
            val config = ghostCheckConfig
            val enableGhostCheck = config != null && config.isVersionSupported()
                    || (!AppBase.isRelease() && DebugPrefs.testGhost)

            // The speech profile is applied only when media is enabled.
            if (ctx.mediaService.isMediaEnabled()) {
                ctx.mediaService.setAudioProfile(AudioProfile.SPEECH_STANDARD, AudioScenario.GAME_STREAMING)
            }
            // Stored before the join so a scheduled rejoin repeats the same audio frame choice.
            audioFrameCallback = needAudioFrameCallBack
            // join
            val joinResult = ctx.mediaService.joinChannel(
                channel,
                token,
                ProfileModule.getUid(),
                needAudioFrameCallBack,
                false,
                null
            )
            // Cleared whatever the result, so later calls for this channel start a new join.
            pendingChannel = null
            // 处理结果
            when (joinResult) {
                is Resource.Success -> {
                    // On success, the channel is recorded, any pending retry is dropped,
                    // CHANNEL_IN is announced, and then every queued callback is told.
                    joinedChannel = channel
                    cancelRejoinChannel()
                    val flowStateInfo = FlowStateInfo(roomId)
                    flowStateInfo.reason = reason.reason
                    changeChanelState(ChannelState.CHANNEL_IN, flowStateInfo)
                    // 通知回调加入成功
                    joinCallbacks.forEach { it.onError(channel) }
                }

                is Resource.Failure -> {
                    // 取消并重新安排重新加入频道任务
                    cancelRejoinChannel()
                    // Cancelling first keeps at most one retry posted.
                    scheduleRejoinChannel()
                    // 通知回调加入失败
                    joinCallbacks.forEach { it.onResult(channel, joinResult.error) }
                }
            }
            // Each call removes only the callback it added.
            callback?.let { joinCallbacks.remove(it) }
            // 日志记录
            Logger.result("tag_room_flow", "joinChannel, roomId:$roomId, ghostCheck:$enableGhostCheck", joinResult)
            // 事件上报
            ctx.statReporter.onJoinChannel(
                channel, SystemClock.elapsedRealtime() - elapsedRealtime, getCurrentRoomId() ?: 0L, joinResult
            )
        }
    }

    private fun resetJoinState() {
        // Clears the stored room and password but keeps joinToken.
        setJoinedRoomInfo(null)
        channelName = null
    }

    override suspend fun suspendLeaveChannel(reason: LeaveChannelReason) {
        withContext(coroutineContext) {
            // The channel is kept while more than one member is online, unless the socket closed:
            // with 3 online and reason INITIATIVE, nothing happens.
            if (ctx.roomSdkService.memberController.getOnlineCount() > 1L && reason != LeaveChannelReason.SOCKET_CLOSED) {
                return@withContext
            }
            leaveChannel(reason)
        }
    }

    private suspend fun leaveLastRoom(roomId: Long?, reason: LeaveRoomReason, leaveUI: Boolean) {
        // No room id means there is nothing to leave.
        if (roomId == null) return
        // The owner check and the flow info are built before resetJoinState clears the stored
        // room.
        val pc = getRoomDetail()?.ownerUid == ProfileModule.getUid()
        val flowStateInfo = FlowStateInfo()
        flowStateInfo.roomId = roomId
        flowStateInfo.reason = reason.reason
        flowStateInfo.channelName = joinToken.orEmpty()
        flowStateInfo.leaveUI = leaveUI
        flowStateInfo.reconnect = pc

        // The channel is left first, then local state is reset, then the socket leave is sent with
        // its result ignored, and ROOM_LEAVE is announced even if that leave failed.
        leaveChannel(LeaveChannelReason.INITIATIVE)
        resetJoinState()
        suspendSingleLeaveRoom(roomId)
        changeRoomState(RoomState.ROOM_LEAVE, flowStateInfo)
    }

    override suspend fun tryLeaveRoom(reason: LeaveRoomReason, leaveUI: Boolean) {
        // Nothing happens when no room is stored.
        val roomId = getCurrentRoomId() ?: return
        tryLeaveRoomByReason(LeaveRoomRequest(roomId, reason), leaveUI)
    }

    override suspend fun tryLeaveRoomByReason(req: LeaveRoomRequest, leaveUI: Boolean) {
        Logger.i("tag_room_flow", "tryLeaveRoom, req:$req")
        withContext(coroutineContext) {
            leaveLastRoom(req.roomId, req.reason, leaveUI)
        }
    }

    companion object {
        private const val TAG_ROOM_NOTIFY = "tag_room_notify"
    }
}
