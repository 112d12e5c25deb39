/*
 * Runs the join, leave and rejoin flows for a room controller and tracks which room is currently
 * joined. Each flow switches to the IO dispatcher and drives a lazily created RoomStateMachine
 * into a state (ROOM_JOINING, CHANNEL_JOINING or ROOM_LEAVING) with a FlowStateInfo. Each state
 * change runs a block whose Resource result decides the next step. Subclasses supply the server
 * calls through requestJoin and requestLeave. joinRoom records token and channelName, and the
 * later leave and rejoin paths reuse them. State changes fan out to the roomComponents listeners
 * and to the registered callbacks.
 */
package com.lanlatix.frame.room.controller.impl

import android.os.SystemClock
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.room.data.RoomNoJoinedError
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.room.state.RoomStateMachine
import com.lanlatix.frame.base.Resource
import app.log.Logger
import lib.core.frame.room.callback.RoomCallback
import lib.core.frame.room.context.RoomContext
import lib.core.frame.room.controller.BaseRoomController
import lib.core.frame.room.controller.RoomJoinApi
import lib.core.frame.room.model.ChannelInfo
import com.lanlatix.frame.room.data.FlowStateInfo
import lib.core.frame.room.model.JoinRoomRequest
import lib.core.frame.room.model.JoinRoomResult
import lib.core.frame.room.model.LeaveRoomRequest
import lib.core.frame.room.model.RoomInfoUpdate
import lib.core.frame.room.model.RoomOwnerInfo
import lib.core.frame.room.state.RoomStateObserver
import lib.core.frame.room.state.StateMachine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseJoinController<L : RoomCallback>(
    open val roomContext: RoomContext
) : BaseRoomController<L>(roomContext), RoomJoinApi<L>, RoomStateObserver {

    /**
     * Set only after a join's fetched room info succeeds, and cleared by every leave path. roomId
     * and getJoinedRoomId are derived from it.
     */
    private var joinedRoomInfo: RoomOwnerInfo? = null
    /**
     * Non-null only while joinRoom's first state change runs, so rejoinRoom can skip a room that
     * is still joining.
     */
    private var joiningRoomId: Long? = null
    /**
     * Stored after the channel-join attempt, whether it succeeded or not, and never cleared, so
     * leave and rejoin requests still carry it.
     */
    private var token: String? = null
    private var channelName: String? = null

    /**
     * Null whenever no room is joined, which makes exitRoom and leaveCurrentRoom do nothing.
     */
    override val roomId: Long?
        get() = getJoinedRoomInfo()?.roomId

    override val roomState: RoomState
        get() = roomStateMachine.getState()

    override fun getJoinedRoomInfo(): RoomOwnerInfo? = joinedRoomInfo

    /**
     * Turns the nullable joined room into a Resource, with RoomNoJoinedError when nothing is
     * joined, so rejoinRoom can return the failure directly.
     */
    override fun getJoinedRoomId(): Resource<Long> {
        val roomInfo = getJoinedRoomInfo()
        return if (roomInfo != null) {
            Resource.Success(roomInfo.roomId)
        } else {
            Resource.Failure(RoomNoJoinedError())
        }
    }

    override fun onClear() {
        super.onClear()
        // The exit is launched and not awaited, and it does nothing if no room is joined at that
        // moment.
        launch { exitRoom(LeaveRoomReason.LOGOUT) }
    }

    override suspend fun leaveRoom(req: LeaveRoomRequest) = leaveRoomImpl(req)

    override suspend fun exitRoom(reason: LeaveRoomReason) = exitRoomImpl(reason)

    override suspend fun joinRoom(req: JoinRoomRequest) = joinRoomImpl(req)

    override suspend fun updateJoinedRoomInfo(roomInfo: RoomInfoUpdate) = updateJoinedRoomInfoImpl(roomInfo)

    override suspend fun tryLeaveRoom(req: LeaveRoomRequest) = tryLeaveRoomImpl(req)

    override suspend fun leaveCurrentRoom(reason: LeaveRoomReason) = leaveCurrentRoomImpl(reason)

    override suspend fun rejoinRoom() = rejoinRoomImpl()

    abstract suspend fun requestJoin(req: JoinRoomRequest): Resource<JoinRoomResult>

    abstract suspend fun requestLeave(roomId: Long): Resource<out Any>

    override fun onDestroy() {
        super.onDestroy()
        roomStateMachine.removeListener(this)
    }

    /**
     * Forwards a state-machine transition to every listener in roomContext.roomComponents, after
     * logging it.
     */
    override fun notifyRoomStateChanged(fromState: RoomState, toState: RoomState, flowStateInfo: FlowStateInfo) {
        Logger.d("tag_room_flow", "notifyRoomStateChanged, fromState:$fromState, toState:$toState, flowStateInfo:$flowStateInfo")
        roomContext.roomComponents.listeners.forEach {
            it.onRoomStateChanged(fromState, toState, flowStateInfo)
        }
    }

    override fun onRoomStateChanged(fromState: RoomState, toState: RoomState, flowStateInfo: FlowStateInfo) {
        // Receives a state change as a RoomStateObserver and rebroadcasts it to this controller's
        // callbacks.
        callbacks.broadcast { it.onRoomStateChanged(fromState, toState, flowStateInfo) }
    }

    private suspend fun leaveRoomImpl(req: LeaveRoomRequest): Resource<out Any>  {
        val result = withContext(Dispatcher.io()) {
            val flowStateInfo = FlowStateInfo()
            flowStateInfo.roomId = req.roomId
            flowStateInfo.reason = req.reason.reason
            // Empty when no join has stored a token yet.
            flowStateInfo.token = token.orEmpty()
            val resource = roomStateMachine.changeToState(RoomState.ROOM_LEAVING, flowStateInfo) {
                requestLeave(req.roomId)
            }
            // The joined room is cleared only when the server leave succeeds. The method then
            // returns the result of leaveChannel. On failure the joined room is kept and the
            // failure is returned.
            if (resource is Resource.Success) {
                setJoinedRoomInfo(null)
                roomContext.channelService.leaveChannel()
            } else {
                resource
            }
        }
        Logger.i("tag_room_flow", "leaveRoom, req:$req", result)
        return result
    }

    private suspend fun exitRoomImpl(reason: LeaveRoomReason) {
        // Uses tryLeaveRoom, so local state is reset even if the server leave fails.
        roomId?.run {
            tryLeaveRoom(LeaveRoomRequest(this, reason))
        }
    }

    private suspend fun leaveCurrentRoomImpl(reason: LeaveRoomReason): Resource<out Any> {
        return roomId?.run {
            leaveRoom(LeaveRoomRequest(this, reason))
        } ?: Resource.Success(Any())
    }

    private suspend fun joinRoomImpl(req: JoinRoomRequest): Resource<out Any>  {
        val result = withContext(Dispatcher.io()) {
            // Marks the room as joining so that rejoinRoom skips it meanwhile
            setJoiningRoomId(req.roomId)
            // Stored before the outcome is known, so it stays set even when the join fails.
            channelName = req.channelName
            var channelToken: String = ""
            var onlineInfo: ChannelInfo? = null
            var flowStateInfo = FlowStateInfo()
            flowStateInfo.roomId = req.roomId
            flowStateInfo.token = req.token
            // On success, the value of this state change is the result of fetchRoomInfo, not of
            // requestJoin. requestJoin only supplies the channel token and online info.
            val joinResult = roomStateMachine.changeToState(RoomState.ROOM_JOINING, flowStateInfo) {
                val result = requestJoin(req)
                if (result !is Resource.Success) {
                    return@changeToState result
                }
                channelToken = result.data.token
                onlineInfo = result.data.onlineInfo
                roomContext.roomComponents.repository.fetchRoomInfo(req.roomId)
            }
            // Cleared on both success and failure, so a later rejoinRoom is no longer skipped.
            setJoiningRoomId(null)
            if (joinResult !is Resource.Success) {
                return@withContext joinResult
            }
            setJoinedRoomInfo(joinResult.data as RoomOwnerInfo)
            // Uses time since boot, not wall-clock time, so joinTime can only be compared with
            // other elapsedRealtime values.
            getJoinedRoomInfo()?.joinTime = SystemClock.elapsedRealtime()
            flowStateInfo = FlowStateInfo()
            flowStateInfo.roomId = req.roomId
            flowStateInfo.token = req.token
            flowStateInfo.onlineInfo = onlineInfo
            val joinChannelResult = roomStateMachine.changeToState(RoomState.CHANNEL_JOINING, flowStateInfo) {
                // The channel name is the room id as text, for example room 42 gives "42". This
                // local shadows the stored channelName, and req.channelName is not used here.
                val channelName = req.roomId.toString()
                val uid = roomContext.userInfo.uid.toInt()
                roomContext.channelService.joinChannel(channelName, channelToken, uid)
            }
            token = req.token
            if (joinChannelResult is Resource.Success) {
                joinChannelResult
            } else {
                // If the channel join fails, the room join is undone through tryLeaveRoom. The
                // caller still gets the channel failure, not the leave result.
                val leaveRoomRequest = LeaveRoomRequest(req.roomId, LeaveRoomReason.JOIN_CHANNEL_FAILED)
                tryLeaveRoom(leaveRoomRequest)
                joinChannelResult
            }
        }
        Logger.i("tag_room_flow", "joinRoom, req:$req", result)
        return result
    }

    /**
     * Does nothing when no room is joined. Only non-empty fields overwrite the cached info.
     */
    private suspend fun updateJoinedRoomInfoImpl(roomInfo: RoomInfoUpdate) {
        withContext(Dispatcher.io()) {
            if (getJoinedRoomInfo() == null) return@withContext
            if (!roomInfo.name.isNullOrEmpty()) {
                getJoinedRoomInfo()?.roomName = roomInfo.name!!
            }
            if (!roomInfo.cover.isNullOrEmpty()) {
                getJoinedRoomInfo()?.cover = roomInfo.cover!!
            }
            if (!roomInfo.notice.isNullOrEmpty()) {
                getJoinedRoomInfo()?.notice = roomInfo.notice!!
            }
            // A null password leaves hasPassword unchanged. An empty string sets it false, and any
            // other value sets it true.
            roomInfo.password?.run {
                getJoinedRoomInfo()?.hasPassword = isNotEmpty()
            }
            // Sends one update after all fields are applied, even if none of them changed.
            notifyJoinedRoomInfoUpdate()
        }
    }

    // Resets the local state and leaves without looking at the server response
    private suspend fun tryLeaveRoomImpl(req: LeaveRoomRequest) {
        Logger.d("tag_room_flow", "tryLeaveRoom, req:$req")
        withContext(Dispatcher.io()) {
            setJoinedRoomInfo(null)
            val flowStateInfo = FlowStateInfo()
            flowStateInfo.roomId = req.roomId
            flowStateInfo.reason = req.reason.reason
            flowStateInfo.token = token.orEmpty()
            // This block always succeeds, so the machine passes through ROOM_LEAVING without
            // waiting on the server.
            roomStateMachine.changeToState(RoomState.ROOM_LEAVING, flowStateInfo) {
                Resource.Success(Any())
            }
            roomContext.channelService.leaveChannel()
            // Its result is ignored. The local state is already reset before this call.
            requestLeave(req.roomId)
            // Only channelName is cleared. token stays set.
            channelName = null
        }
    }

    private suspend fun rejoinRoomImpl(): Resource<out Any>  {
        val result = withContext(Dispatcher.io()) {
            val joinedRoomIdResult = getJoinedRoomId()
            if (joinedRoomIdResult is Resource.Failure) {
                return@withContext joinedRoomIdResult
            }
            val roomId = (joinedRoomIdResult as Resource.Success<Long>).data
            // A rejoin for the same room while its join is still in progress is reported as
            // Success without doing anything.
            if (getJoiningRoomId() == roomId) {
                Logger.d("tag_room_flow", "rejoinRoom, room joining, roomId:$roomId")
                return@withContext Resource.Success(Any())
            }
            val flowStateInfo = FlowStateInfo()
            flowStateInfo.roomId = roomId
            flowStateInfo.reason = LeaveRoomReason.REJOIN.reason
            flowStateInfo.token = token.orEmpty()
            // Only the channel is left here. joinedRoomInfo is not cleared, and the following
            // joinRoom replaces it once its room info fetch succeeds.
            roomStateMachine.changeToState(RoomState.ROOM_LEAVING, flowStateInfo) {
                roomContext.channelService.leaveChannel()
            }
            // When no token is stored, the literal "rejoin" is sent in its place.
            val joinRoomReq = JoinRoomRequest(roomId, token ?: "rejoin", channelName, true)
            joinRoom(joinRoomReq)
        }
        // roomId here is the property, read after the nested join, not the local from the block.
        Logger.i("tag_room_flow", "rejoinRoom, roomId:$roomId", result)
        return result
    }

    suspend fun notifyJoinedRoomInfoUpdate() {
        // Callbacks are notified on the main dispatcher, and only when a room is joined.
        withContext(Dispatcher.main()) {
            getJoinedRoomInfo()?.run {
                callbacks.broadcast { it.onJoinedRoomInfoUpdate(this) }
            }
        }
    }

    /**
     * Open so subclasses can watch or change how the joined room is stored. Every flow above
     * writes it through this method.
     */
    open fun setJoinedRoomInfo(roomInfo: RoomOwnerInfo?) {
        joinedRoomInfo = roomInfo
    }

    open fun getJoiningRoomId(): Long? = joiningRoomId

    open fun setJoiningRoomId(roomId: Long?) {
        joiningRoomId = roomId
    }

    /**
     * Created on first use, such as the first roomState read or the first flow. The same instance
     * serves every flow.
     */
    private val roomStateMachine: StateMachine by lazy { RoomStateMachine() }
}
