package com.lanlatix.alrivio.call.manager

import android.os.SystemClock
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.call.api.CallApi
import com.lanlatix.alrivio.module.call.data.LeaveCallReason
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.FlowStateInfo
import com.lanlatix.frame.room.data.RoomNoJoinedError
import com.lanlatix.frame.room.data.RoomState
import joincall.JoinCallReq as JoinCallRequest

/**
 * The 1-to-1 voice call: [joinCall] joins the call room on the server (which gives the media token
 * and rtc type), then its media channel (the room id as the channel name); [leaveCall] leaves both.
 * Listeners hear each step as room and channel states, and the mic and speaker switches.
 */
internal class CallManager : CallManager2 {

    private val callApi by lazy { App.instance.networkService.create(CallApi::class.java) }
    private val media get() = App.instance.mediaService
    private val listeners = SynchronizedList<CallStateListener>()

    /** The call being joined or joined; null when not in a call. */
    @Volatile
    private var current: JoinCallRequest? = null
    @Volatile
    private var roomState = RoomState.INIT
    private var joinedAt = 0L
    private var localMuted = false
    private var remoteMuted = false

    override val isInCall: Boolean get() = roomState == RoomState.ROOM_IN

    /** The room id of the call in progress: its callers compare it with a room and hand it on as the media channel id. */
    override val callDuration: Long? get() = current?.roomId

    override val callDurationFlow: Resource<Long>
        get() = if (isInCall) Resource.Success((SystemClock.elapsedRealtime() - joinedAt) / 1000) else Resource.Failure(RoomNoJoinedError())

    override fun getPeerUid(): Long? = current?.peerUid?.takeIf { it > 0 }

    override fun requirePeerUid(): Resource<Long> = getPeerUid()?.let { Resource.Success(it) } ?: Resource.Failure(RoomNoJoinedError())

    override fun addCallListener(listener: CallStateListener) = listeners.add(listener)

    override fun removeCallListener(listener: CallStateListener) = listeners.remove(listener)

    /** Switches the own microphone (the call page's mic button). */
    override fun leaveCallFlow() {
        localMuted = !localMuted
        media.muteLocalAudioStream(localMuted)
        listeners.forEach { it.onLocalMuteChanged(localMuted) }
    }

    /** Switches the peer's sound (the call page's speaker button). */
    override fun joinCallFlow() {
        remoteMuted = !remoteMuted
        media.muteAllRemoteAudioStreams(remoteMuted)
        listeners.forEach { it.onRemoteMuteChanged(remoteMuted) }
    }

    /** Joins the call in progress again (a new token and channel join). */
    override suspend fun requestCallMatch(): Resource<out Any> {
        val request = current ?: return Resource.Failure(RoomNoJoinedError())
        media.leaveChannel()
        return joinCall(request)
    }

    override suspend fun joinCall(request: JoinCallRequest): Resource<out Any> {
        current = request
        setRoomState(RoomState.ROOM_JOINING, FlowStateInfo(request.roomId))
        val result = callApi.joinCall(request)
        val data = (result as? Resource.Success)?.data?.data
        val joined = if (data == null) {
            result as? Resource.Failure ?: Resource.Failure(CommonDataNullError())
        } else {
            media.setRtcType(RtcType.getTypeById(data.rtcType))
            media.joinChannel(request.roomId.toString(), data.token, ProfileModule.getSelfUserId(), true, false, null)
        }
        if (joined is Resource.Failure) {
            if (data != null) callApi.leaveCall(request)
            current = null
            setRoomState(RoomState.ROOM_LEAVE, FlowStateInfo(request.roomId, joined.error.toString()))
            return joined
        }
        joinedAt = SystemClock.elapsedRealtime()
        localMuted = false
        remoteMuted = false
        val info = FlowStateInfo(request.roomId).apply { channelName = data?.token }
        listeners.forEach { it.onChannelStateChanged(ChannelState.CHANNEL_LEAVE, ChannelState.CHANNEL_IN, info) }
        setRoomState(RoomState.ROOM_IN, info)
        return Resource.Success(request.roomId)
    }

    /** Without [force] a call still being joined is kept. */
    override suspend fun leaveCall(reason: LeaveCallReason, force: Boolean) {
        val request = current ?: return
        if (!force && roomState == RoomState.ROOM_JOINING) return
        current = null
        media.leaveChannel()
        callApi.leaveCall(request)
        val info = FlowStateInfo(request.roomId, reason.name).apply { leaveUI = true }
        listeners.forEach { it.onChannelStateChanged(ChannelState.CHANNEL_IN, ChannelState.CHANNEL_LEAVE, info) }
        setRoomState(RoomState.ROOM_LEAVE, info)
    }

    private fun setRoomState(state: RoomState, info: FlowStateInfo) {
        val from = roomState
        roomState = state
        listeners.forEach { it.onRoomStateChanged(from, state, info) }
    }
}
