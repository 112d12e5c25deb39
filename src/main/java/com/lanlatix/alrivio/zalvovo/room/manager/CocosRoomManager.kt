package com.lanlatix.alrivio.zalvovo.room.manager

import android.content.Context
import android.net.wifi.WifiManager
import android.os.PowerManager
import android.os.SystemClock
import app.room.api.RoomApi
import app.zalvovo.JoinRoomReq
import app.zalvovo.JoinRoomRes
import app.zalvovo.LeaveRoomReq
import app.room.GetMicSeatsReq as MicRequest
import app.zalvovo.SocketJoinRoomReq as SocketJoinRoomRequest
import app.room.state.RoomStateListener
import com.lanlatix.frame.base.CommonSwitchStateSameError
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.media.AudioProfile
import com.lanlatix.frame.media.AudioScenario
import com.lanlatix.frame.media.ChannelProfile
import com.lanlatix.frame.media.MediaInfo2
import com.lanlatix.frame.media.SystemVolumeType
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.media.rtc.RtcRole
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.RoomJoiningError
import com.lanlatix.frame.room.data.RoomNoJoinedError
import com.lanlatix.frame.room.data.RoomRejoiningTooOftenError
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.util.ActivityStateListener
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.runAsync as runOnThread
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.alrivio.zalvovo.data.MicStatus
import com.lanlatix.alrivio.effect.EffectManager
import com.lanlatix.alrivio.media.MediaType
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.room.data.MicModeKey
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import app.eldevia.data.MicSeatsInfo
import com.lanlatix.alrivio.module.room.data.MicSeatsInfoRes
import com.lanlatix.alrivio.module.room.data.MicSeatsNotify
import com.lanlatix.alrivio.module.room.data.RoomUserInfo
import com.lanlatix.frame.room.data.FlowStateInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger
import app.mic.UserMicStatus
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.media.MediaUserListener

/**
 * 房间管理器
 *
 */
class CocosRoomManager : ZalvoVoRoomManager, BaseFrame<RoomStateListener>(), MediaUserListener {

    /**
     * Set only while startGameRequest is waiting on the socket join, and cleared on both its
     * failure and success paths. reconnectGame compares them so it does not start a second join of
     * the room already being joined.
     */
    private var joiningGame: Game? = null
    private var joiningRoomId: Long? = null
    /**
     * Set after a successful join and read through getCurrentGame and getOwnerId. leaveLastRoom
     * clears the room id but not the game.
     */
    private var currentGame: Game? = null
    private var currentRoomId: Long? = null

    private var wifiLock: WifiManager.WifiLock? = null
    private var wakeLock: PowerManager.WakeLock? = null
    private var micSeatsSpeakingFlag = false
    private var channelJoinedFlag = false
    // 重入标志位
    @Volatile
    private var rejoining = false
    /**
     * Elapsed-realtime milliseconds of the last rejoin start. reconnectGame refuses attempts
     * within 15 s of it. An attempt that returns and onRoomLeave both reset it to 0, so the next
     * rejoin is not throttled.
     */
    @Volatile
    private var lastRejoinTime = 0L

    /**
     * Highest mic-seat version applied so far. handleMicSeatsInfo drops any snapshot whose version
     * is not strictly greater, and onRoomLeave resets it to 0.
     */
    private var micVersion = 0L

    /**
     * Called on room entry with the foreground state, and again from ActivityLifecycleListener on
     * each foreground or background switch.
     */
    private fun acquireLocks(inCall: Boolean) {
        acquireWifiLock()
        // When inCall is true the screen is kept bright. Otherwise only the CPU is held (partial).
        acquireWakeLock(if (inCall) PowerManager.SCREEN_BRIGHT_WAKE_LOCK else PowerManager.PARTIAL_WAKE_LOCK)
    }

    private fun acquireWakeLock(level: Int) {
        // The wake lock's level is fixed when it is created. A later call with another level
        // reuses the existing lock until releaseWakeLock drops it. The extra flags make acquiring
        // turn the screen on and keep it on briefly after release.
        if (wakeLock == null) {
            val pManager = AppUtil.getSystemService(Context.POWER_SERVICE) as PowerManager?
            wakeLock = pManager?.newWakeLock(level or PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.ON_AFTER_RELEASE, "call:WAKE_LOCK")
            // Not reference counted, so repeated acquire calls do not stack and one release frees
            // it.
            wakeLock?.setReferenceCounted(false)
            wakeLockLevel = level
        }
        if (wakeLock?.isHeld == false) {
            // The timeout lets the system drop the lock after ten minutes. The isHeld check
            // re-acquires it on the next call once it has lapsed.
            wakeLock?.acquire(10 * 60 * 1000L /*10 minutes*/)
        }
    }

    private fun acquireWifiLock() {
        if (wifiLock == null) {
            val wManager = AppUtil.getSystemService(Context.WIFI_SERVICE) as WifiManager?
            wifiLock = wManager?.createWifiLock("call:WIFI_LOCK")
            // Same non-counted behaviour as the wake lock, so the repeated foreground and
            // background acquires need no matching releases.
            wifiLock?.setReferenceCounted(false)
        }
        if (wifiLock?.isHeld == false) {
            wifiLock?.acquire()
        }
    }

    /**
     * The new state is stored before the entry or exit hook runs and before listeners are
     * notified. Target states other than CHANNEL_IN and CHANNEL_LEAVE only notify.
     */
    private fun changeChannelState(toState: ChannelState, flowStateInfo: FlowStateInfo) {
        Logger.debug(LOG_TAG, "changeChannelState, currState:$channelState, toState:$toState, flowStateInfo:$flowStateInfo")
        val lastState = channelState
        channelState = toState
        when (toState) {
            ChannelState.CHANNEL_IN -> onChannelEnter(flowStateInfo)
            ChannelState.CHANNEL_LEAVE -> onChannelLeave(flowStateInfo)
            else -> {}
        }
        dispatch { it.onChannelStateChanged(lastState, toState, flowStateInfo) }
    }

    /**
     * Same ordering as changeChannelState. ROOM_IN registers listeners and loads mic seats,
     * ROOM_LEAVE resets the per-room state, and then listeners get the old and new state.
     */
    private fun changeRoomState(toState: RoomState, flowStateInfo: FlowStateInfo) {
        Logger.debug(LOG_TAG, "changeRoomState, currState:$roomState, toState:$toState, flowStateInfo:$flowStateInfo")
        val lastState = roomState
        roomState = toState
        when (toState) {
            RoomState.ROOM_IN -> onRoomEnter(flowStateInfo)
            RoomState.ROOM_LEAVE -> onRoomLeave(flowStateInfo)
            else -> {}
        }
        dispatch { it.onRoomStateChanged(lastState, toState, flowStateInfo) }
    }

    /**
     * Reports every seat that was marked speaking as NORMAL and empties the speaking map. For
     * example, {2:200} yields one NORMAL status for seat 2, uid 200.
     */
    private fun clearJaldeVikSpeaking() {
        launch {
            val states = speakingMicSeats.map { entry -> UserMicStatus(entry.key, entry.value, MicStatus.NORMAL) }
            speakingMicSeats.clear()
            dispatch { it.onMembersUpdated(states) }
        }
    }

    /**
     * True when EffectManager.enabled is false. joinChannel sets the speech audio profile only in
     * that case.
     */
    private fun canPlayEffect(): Boolean = !EffectManager.enabled

    /**
     * Entering the channel makes the local user a broadcaster with the microphone stream unmuted.
     * onChannelLeave reverses both and clears the speaking seats.
     */
    private fun onChannelEnter(flowStateInfo: FlowStateInfo) {
        App.instance.mediaService.setSystemVolume(SystemVolumeType.MEDIA)
        App.instance.mediaService.setClientRole(RtcRole.BROADCASTER)
        App.instance.mediaService.muteLocalAudioStream(false)
    }

    private fun onChannelLeave(flowStateInfo: FlowStateInfo) {
        App.instance.mediaService.setClientRole(RtcRole.AUDIENCE)
        App.instance.mediaService.muteLocalAudioStream(true)
        clearJaldeVikSpeaking()
    }

    /**
     * Each registration made here has a matching removal in onRoomLeave.
     */
    private fun onRoomEnter(flowStateInfo: FlowStateInfo) {
        App.instance.networkService.addListener(roomEventListener)
        loadMicSeatsInfo()
        // Locks are taken off the calling thread. A screen-bright lock is chosen when the app is
        // in the foreground, otherwise a partial one.
        runOnThread { acquireLocks(AppUtil.isForeground()) }
        AppUtil.registerActivityStateListener(activityLifecycleListener)
        App.instance.mediaService.addUserListener(this)
    }

    /**
     * Resets the mic version, seat maps, rejoin guard and mute states so the next room starts
     * fresh. The player maps are not touched here.
     */
    private fun onRoomLeave(flowStateInfo: FlowStateInfo) {
        App.instance.networkService.removeListener(roomEventListener)
        micVersion = 0L
        micSeatsByIndex = emptyMap()
        micSeatsByUid = emptyMap()
        micSeatsSpeakingFlag = false
        channelJoinedFlag = false
        rejoining = false
        lastRejoinTime = 0L
        muteStates.clear()
        App.instance.mediaService.removeUserListener(this@CocosRoomManager)
        runOnThread { releaseLocks() }
        AppUtil.unregisterActivityStateListener(activityLifecycleListener)
    }

    private fun releaseLocks() {
        releaseWakeLock()
        releaseWifiLock()
    }

    /**
     * Nulls the lock so the next acquireWakeLock creates a new one with the level it is given.
     * Does nothing if the lock is not held.
     */
    private fun releaseWakeLock() {
        if (wakeLock?.isHeld == true) {
            wakeLock?.release()
            wakeLock = null
            wakeLockLevel = -1
        }
    }

    private fun releaseWifiLock() {
        if (wifiLock?.isHeld == true) {
            wifiLock?.release()
        }
    }

    /**
     * Returns success without doing anything when already in the requested room, unless the
     * request is a reconnect.
     */
    override suspend fun startGameRequest(req: SocketJoinRoomRequest): Resource<out Any> = withContext<Resource<out Any>>(coroutineContext) {
        if (getOwnerId() == req.roomId && req.reconnectJoinRoom.not()) {
            return@withContext Resource.Success(Any())
        }
        joiningGame = req.game
        joiningRoomId = req.roomId
        val joinRoomReq = JoinRoomReq(req.roomId)
        // While this suspends, the joining fields are visible to reconnectGame. On failure they
        // are cleared and the failure is returned unchanged.
        val result = cocosRoomSocketService.joinRoom(joinRoomReq)
        if (result is Resource.Failure) {
            joiningGame = null
            joiningRoomId = null
            return@withContext result
        }
        // 不是重连
        if (req.reconnectJoinRoom.not()) {
            // The previous room, if any, is left only after the new join succeeded. A reconnect
            // keeps the current room.
            leaveLastRoom(getOwnerId(), LeaveRoomReason.ENTER_OTHER_MEDIA)
        }
        joiningGame = null
        joiningRoomId = null
        // Assumes a success carries an ApiResponse whose data is a non-null JoinRoomRes. Anything
        // else throws here.
        val joinRes = ((result as Resource.Success<*>).data as ApiResponse<*>).data!! as JoinRoomRes
        // Room id and game must be set before changeRoomState and joinChannel, because
        // onRoomEnter's mic-seat load and joinChannel both read the current room id.
        setCurrentGame(req.game)
        setCurrentRoomId(req.roomId)
        App.instance.mediaService.setRtcType(RtcType.fromValue(joinRes.rtcType))
        val flowStateInfo = FlowStateInfo()
        flowStateInfo.roomId = req.roomId
        changeRoomState(RoomState.ROOM_IN, flowStateInfo)
        // joinChannel launches its own coroutine, so the result returned here reflects only the
        // socket join, not the media channel.
        joinChannel(req.game, joinRes.token)
        result
    }.also {
        Logger.logResult(LOG_TAG, "joinCall, req:$req", it)
    }

    override suspend fun reconnectGame(): Resource<out Any> {
        if (rejoining) return Resource.Failure(RoomJoiningError())
        val now = SystemClock.elapsedRealtime()
        // Throttle example: with lastRejoinTime 100000 and now 110000, the gap is 10000, which is
        // at most 15000, so RoomRejoiningTooOftenError is returned.
        if (now - lastRejoinTime <= 15 * 1000) return Resource.Failure(RoomRejoiningTooOftenError())
        rejoining = true
        lastRejoinTime = SystemClock.elapsedRealtime()
        return withContext(coroutineContext) {
            val roomIdRes = getRoomId()
            if (roomIdRes is Resource.Failure) {
                rejoining = false
                return@withContext roomIdRes
            }
            val gameRes = getCurrentGame()
            if (gameRes is Resource.Failure) {
                rejoining = false
                return@withContext gameRes
            }
            val roomId = (roomIdRes as Resource.Success<Long>).data
            val game = (gameRes as Resource.Success<Game>).data
            // A startGameRequest for this same room and game is already running, so this call
            // reports success without joining again.
            if (joiningRoomId == roomId && joiningGame == game) {
                Logger.debug(LOG_TAG, "rejoinCall, room joining, roomId:$roomId, gameType:$game")
                rejoining = false
                return@withContext Resource.Success(Any())
            }
            // Marked as a reconnect, so startGameRequest neither short-circuits on the current
            // room nor leaves it.
            val req = SocketJoinRoomRequest(game, roomId, true)
            val res = try {
                startGameRequest(req)
            } finally {
                rejoining = false
            }
            // Once an attempt returns, whether it succeeded or failed, the throttle is cleared so
            // another rejoin is allowed immediately.
            lastRejoinTime = 0L
            res
        }.also {
            Logger.logResult(LOG_TAG, "rejoinCall, roomId:${getOwnerId()}, gameType:$currentGame", it)
        }
    }

    /**
     * Does nothing when not in a room.
     */
    override suspend fun leaveRoom(reason: LeaveRoomReason) {
        val currentRoomId = getOwnerId()
        if (currentRoomId != null) {
            leaveLastRoom(currentRoomId, reason)
        }
    }

    /**
     * Order matters: the media channel is left first, then the room id is cleared, the server is
     * told, and ROOM_LEAVE is dispatched, which triggers onRoomLeave's reset.
     */
    suspend fun leaveLastRoom(lastRoomId: Long?,
                              reason: LeaveRoomReason) {
        if (lastRoomId == null) {
            return
        }
        val flowStateInfo = FlowStateInfo().apply {
            roomId = lastRoomId
            this.reason = reason.reason
        }
        leaveChannel(lastRoomId, LeaveChannelReason.INITIATIVE)
        setCurrentRoomId(null)
        cocosRoomSocketService.leaveRoom(LeaveRoomReq(lastRoomId))
        changeRoomState(RoomState.ROOM_LEAVE, flowStateInfo)
    }

    suspend fun leaveChannel(lastRoomId: Long, reason: LeaveChannelReason): Resource<out Any> {
        Logger.debug(LOG_TAG, "leaveChannel, roomId:$lastRoomId, reason:$reason")
        // The audience role is set before the state change. onChannelLeave sets it again and mutes
        // the local stream, and then the media service leaves.
        App.instance.mediaService.setClientRole(RtcRole.AUDIENCE)
        changeChannelState(ChannelState.CHANNEL_LEAVE, FlowStateInfo(lastRoomId))
        return App.instance.mediaService.leaveChannel()
    }

    /**
     * Returns at once. The work runs in a new coroutine scope on this manager's context and stops
     * quietly if no room is set or the media manager reports a conflict.
     */
    fun joinChannel(game: Game, token: String) {
        CoroutineScope(coroutineContext).launch {
            val roomIdRes = getRoomId()
            if (roomIdRes is Resource.Failure) {
                return@launch
            }
            val enterRes = App.instance.mediaManager.checkConflict(MediaInfo2(MediaType.GAME_ROOM.type, game.code))
            if (enterRes is Resource.Failure) {
                return@launch
            }
            val roomId = (roomIdRes as Resource.Success<Long>).data
            App.instance.mediaService.setChannelProfile(ChannelProfile.LIVE_BROADCASTING)
            if (canPlayEffect()) {
                App.instance.mediaService.setAudioProfile(AudioProfile.SPEECH_STANDARD, AudioScenario.GAME_STREAMING)
            }
            // The channel name is the room id as a string and the uid is the local account uid.
            // CHANNEL_IN is set only on success.
            val result = App.instance.mediaService.joinChannel(roomId.toString(), token, getCurrentUidOf(), true, false, null)
            if (result is Resource.Success<*>) {
                changeChannelState(ChannelState.CHANNEL_IN, FlowStateInfo(roomId))
            }
            Logger.logResult(LOG_TAG, "joinChannel, roomId:$roomId", result)
        }
    }

    /**
     * Fetches the full seat snapshot for the current room. A failed request is dropped without
     * retry.
     */
    fun loadMicSeatsInfo() {
        launch {
            val roomId = getOwnerId() ?: return@launch
            val result = cocosRoomSocketService.getMicRequest(MicRequest(roomId))
            if (result is Resource.Success<*>) {
                val msRes = (result.data as ApiResponse<*>).data!! as MicSeatsInfoRes
                handleMicSeatsInfo(roomId, msRes.micSeatsInfo)
            }
        }
    }

    /**
     * Applies a seat snapshot only if it is for the current room and newer than the last one
     * applied. It then rebuilds both seat maps, notifies listeners and refreshes the player list
     * from the game info.
     */
    fun handleMicSeatsInfo(roomId: Long, micSeatsInfo: MicSeatsInfo, micUserInfo: Map<Long, RoomUserInfo>? = null) {
        launch {
            val localRoomId = getOwnerId()
            if (localRoomId == null || roomId != localRoomId) {
                Logger.error("tag_cocos_game_seats", "handleMicSeatsInfo, localRoomId:${getOwnerId()}, serverRoomId:$roomId, room id not match")
                return@launch
            }
            val serverVersion = micSeatsInfo.micVersion
            // Only strictly newer snapshots pass. With micVersion 5, a snapshot at version 5 is
            // dropped and one at version 6 is applied.
            if (serverVersion <= micVersion) {
                Logger.error("tag_cocos_game_seats", "handleMicSeatsInfo, localVersion:$micVersion, serverVersion:$serverVersion, version less")
                return@launch
            }
            // The version is recorded before the brainGameInfo check, so a snapshot without game
            // info still blocks older or equal versions.
            micVersion = serverVersion
            val mode = micSeatsInfo.micModeInfo[MicModeKey.MODE.key]
            val brainInfo = mode?.brainGameInfo
            if (brainInfo == null) {
                Logger.error("tag_cocos_game_seats", "handleMicSeatsInfo, brainGameInfo is null, roomId:${getOwnerId()}")
                return@launch
            }
            val newMicSeatsByIndex = micSeatsInfo.micInfo
            val newMicSeatsByUid = HashMap<Long, JaldeVikInfo>()
            // Each seat gets its index from the map key, and only occupied seats go into the uid
            // map. For example, seats {0: uid 7, 1: empty} give byUid {7: seat 0}.
            for ((index, seat) in newMicSeatsByIndex) {
                seat.micIndex = index
                if (seat.isSeatEmpty().not()) {
                    newMicSeatsByUid[seat.micUid] = seat
                }
            }
            this@CocosRoomManager.micSeatsByIndex = newMicSeatsByIndex
            this@CocosRoomManager.micSeatsByUid = newMicSeatsByUid
            // Listeners get a separate copy of the index map.
            val newMicSeatsByIndexMap = this@CocosRoomManager.micSeatsByIndex.toMap()
            // The server timestamp is passed along with the game info, or 0 when absent.
            brainInfo.serverTs = micSeatsInfo.sysTs ?: 0L
            dispatch {
                it.onMicSeatsUpdated(newMicSeatsByIndexMap)
                it.onGameInfoUpdated(brainInfo)
            }
            updatePlayers(brainInfo.gamePlayers)
        }
    }

    /**
     * Rebuilds both player maps from list order, so a player's index is its list position. Empty
     * slots are kept by index but not by uid. The speaking state is then pruned against the new
     * players.
     */
    override suspend fun updatePlayers(users: List<GamePlayerInfo>) = withContext(coroutineContext) {
        playersByUid.clear()
        playersByIndex.clear()
        for ((index, user) in users.withIndex()) {
            user.index = index
            if (user.isEmpty().not()) {
                playersByUid[user.playerId] = user
            }
            playersByIndex[index] = user
        }
        updateJaldeVikSpeakingState()
    }

    /**
     * Speaking uids are mapped to players and keyed by player index. Unknown and muted uids are
     * dropped before the diff.
     */
    override fun onUsersSpeaking(uidSet: Set<Long>) {
        super.onUsersSpeaking(uidSet)
        launch {
            val speakingUsers = mutableMapOf<Int, Long>()
            uidSet.asSequence()
                .map { getPlayerByUidOf(it) }
                .filter { it != null }
                .filter { isUserMute(it!!.playerId).not() }
                .forEach {
                    speakingUsers[it!!.index] = it.playerId
                }
            handleUserSpeaking(speakingUsers)
        }
    }

    /**
     * Works on a copy so speakingMicSeats stays intact for handleUserSpeaking's diff. An entry
     * survives only if its uid is a non-muted player and the player at its index is also non-empty
     * and non-muted.
     */
    fun updateJaldeVikSpeakingState() {
        val speaking = speakingMicSeats.toMutableMap()
        val entries = speaking.entries.iterator()
        while (entries.hasNext()) {
            val entry = entries.next()
            val player = getPlayerByUidOf(entry.value)
            if (player == null || player.isEmpty() || isUserMute(player.playerId)) {
                entries.remove()
                continue
            }
            val seat = getPlayerByIndex(entry.key)
            if (seat == null || seat.isEmpty() || isUserMute(seat.playerId)) {
                entries.remove()
                continue
            }
        }
        handleUserSpeaking(speaking)
    }

    /**
     * Diffs the new speaking map against speakingMicSeats and reports only changes. With old
     * {1:100, 2:200} and new {2:200, 3:300}, seat 3 gets SPEAKING, seat 2 is not reported, seat 1
     * gets NORMAL (or CLOSE if muted), and the stored map becomes {2:200, 3:300}.
     */
    fun handleUserSpeaking(speaking: Map<Int, Long>) {
        val states = ArrayList<UserMicStatus>()
        for ((micIndex, uid) in speaking) {
            // Only the index is compared, so a seat whose uid changed counts as still speaking and
            // is not reported.
            if (speakingMicSeats.containsKey(micIndex)) {
                speakingMicSeats.remove(micIndex)
            } else {
                states += UserMicStatus(micIndex, uid, MicStatus.SPEAKING)
            }
        }
        // Entries still left here are seats that stopped speaking.
        for (entry in speakingMicSeats) {
            val muted = isUserMute(entry.value)
            val seat = getPlayerByIndex(entry.key)
            val seatMuted = seat != null && !seat.isEmpty() && isUserMute(seat.playerId)
            if (muted || seatMuted) {
                states += UserMicStatus(entry.key, entry.value, MicStatus.CLOSE)
            } else {
                states += UserMicStatus(entry.key, entry.value, MicStatus.NORMAL)
            }
        }
        speakingMicSeats.clear()
        speakingMicSeats.putAll(speaking)
        // Listeners are notified only when at least one status changed.
        if (states.isNotEmpty()) {
            dispatch { it.onMembersUpdated(states) }
        }
    }

    /**
     * -1 means no wake lock currently exists.
     */
    private var wakeLockLevel: Int = -1

    /**
     * Created on first use. onRoomEnter registers it and onRoomLeave unregisters it.
     */
    val activityLifecycleListener by lazy { ActivityLifecycleListener() }

    /**
     * 房间事件监听器
     */
    private val roomEventListener = object : UriSubscriber<MicSeatsNotify>() {
        // Mic-seat pushes feed the same path as the initial load. Null payloads are filtered out
        // before onReceive.
        override val uri: String = "MIC_PUSH"
        override fun filter(data: MicSeatsNotify?): Boolean = data != null
        override fun onReceive(data: MicSeatsNotify) {
            handleMicSeatsInfo(data.roomId, data.micSeatsInfo, data.micUserInfo)
        }
    }
    /**
     * The socket API is created on first use.
     */
    val cocosRoomSocketService: RoomApi by lazy { App.instance.networkService.createSocketApi(RoomApi::class.java) }

    private var roomState: RoomState = RoomState.ROOM_LEAVE
    private var channelState: ChannelState = ChannelState.CHANNEL_LEAVE

    /**
     * Per-uid mute flags. A uid with no entry counts as unmuted, and the map is cleared on room
     * leave.
     */
    private val muteStates = HashMap<Long, Boolean>(4)
    /**
     * Maps player index to uid for seats currently shown as speaking.
     */
    private var speakingMicSeats = HashMap<Int, Long>(4)
    private var playersByUid = HashMap<Long, GamePlayerInfo>(4)
    private var playersByIndex = HashMap<Int, GamePlayerInfo>(4)

    private var micSeatsByIndex: Map<Int, JaldeVikInfo> = mapOf()
    private var micSeatsByUid: Map<Long, JaldeVikInfo> = mapOf()

    override fun getOwnerId(): Long? = currentRoomId

    /**
     * Also true while a join is in flight, before the room id is set.
     */
    override fun isGameRunning(): Boolean = getOwnerId() != null || joiningRoomId != null

    /**
     * Passing an empty map reports every speaking seat as NORMAL or CLOSE and clears the speaking
     * state.
     */
    override fun releaseRoom() {
        launch {
            val speaking = emptyMap<Int, Long>()
            handleUserSpeaking(speaking)
        }
    }

    override fun getRoomId(): Resource<Long> = getOwnerId()?.let { Resource.Success(it) } ?: Resource.Failure(RoomNoJoinedError())

    override fun getCurrentGame(): Resource<Game> = getCurrentGameInfo()?.let { Resource.Success(it) } ?: Resource.Failure(RoomNoJoinedError())

    fun getCurrentGameInfo(): Game? = currentGame

    fun getPlayerByIndex(index: Int): GamePlayerInfo? = playersByIndex[index]

    fun getPlayerByUidOf(uid: Long): GamePlayerInfo? = playersByUid[uid]

    fun getCurrentUidOf(): Long = AccountModule.getUid()

    override fun isUserMute(uid: Long): Boolean = muteStates[uid] ?: false

    /**
     * Returns CommonSwitchStateSameError when the stored flag already equals mute. An absent entry
     * reads as null, so the first call for a uid always applies, even with mute false.
     */
    override suspend fun setUserMute(uid: Long, mute: Boolean): Resource<out Any> = withContext(coroutineContext) {
        if (muteStates[uid] == mute) {
            return@withContext Resource.Failure(CommonSwitchStateSameError())
        }
        muteStates[uid] = mute
        // For the local user, their own outgoing stream is muted. Anyone else is muted locally by
        // uid.
        if (uid == getCurrentUidOf()) {
            App.instance.mediaService.muteLocalAudioStream(mute)
        } else {
            App.instance.mediaService.muteRemoteAudioStreams(uid, mute)
        }
        // Copies the seats this uid is speaking on. Muting removes them from speakingMicSeats so a
        // later speaking diff does not report them again.
        val speakingMutableMap = speakingMicSeats.filter { it.value == uid }
        val speaking = speakingMutableMap.toMutableMap()
        if (mute) {
            for (entry in speaking) {
                speakingMicSeats.remove(entry.key)
            }
        }
        // If the uid was not speaking, its player index is used so listeners still get a status. A
        // uid that is neither speaking nor a player gives an empty update.
        if (speaking.isEmpty()) {
            val seat = getPlayerByUidOf(uid)
            if (seat != null) {
                speaking[seat.index] = uid
            }
        }
        // Muted seats are CLOSE. Unmuted seats are SPEAKING if still in the speaking map,
        // otherwise NORMAL.
        val states = speaking.map {
            UserMicStatus(it.key, it.value, when {
                mute -> MicStatus.CLOSE
                speakingMicSeats.containsKey(it.key) -> MicStatus.SPEAKING
                else -> MicStatus.NORMAL
            })
        }
        dispatch { it.onMembersUpdated(states) }
        Resource.Success(Any())
    }

    /**
     * Null means no room. getOwnerId, getRoomId and isGameRunning all read this value.
     */
    fun setCurrentRoomId(id: Long?) { currentRoomId = id }

    fun setCurrentGame(type: Game?) { currentGame = type }

    /**
     * Re-acquires the locks on every foreground or background switch. The wake-lock level stays as
     * first created until releaseWakeLock runs.
     */
    inner class ActivityLifecycleListener : ActivityStateListener {
        override fun onAppForeground() {
            super.onAppForeground()
            acquireLocks(true)
        }

        override fun onAppBackground() {
            super.onAppBackground()
            acquireLocks(false)
        }
    }

    companion object {
        private const val LOG_TAG = "tag_cocos_game_media"
    }

}
