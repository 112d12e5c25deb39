/*
 * Exposes the room session's room and channel state changes as LiveData and forwards join, rejoin
 * and leave requests to that session. The session is taken lazily from the room service, but init
 * registers this view model as its listener straight away, and onCleared removes it. State
 * callbacks wrap the from state, the to state and the info in a Triple and emit it to the matching
 * LiveData. Join and rejoin run in viewModelScope and report through a new LiveData per call,
 * while leave requests run on a separate scope.
 */
package com.lanlatix.alrivio.room.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.alrivio.room.sdk.service.roomService
import app.contract.RoomStateProvider
import app.room.control.RoomSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.room.listener.RoomStateListener
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.room.data.FlowStateInfo
import com.lanlatix.frame.room.data.JoinRoomRequest
import com.lanlatix.frame.room.data.LeaveRoomRequest

class RoomFlowViewModel : BaseViewModel(), RoomStateProvider, RoomStateListener {

    /**
     * Resolved by the first getController call, which init makes, so the session is looked up
     * during construction.
     */
    private val joinController = lazy { roomService().roomSession }

    private val roomStateLiveData: LiveData<Triple<RoomState, RoomState, FlowStateInfo>> = MutableLiveData()

    private val channelStateLiveData: LiveData<Triple<ChannelState, ChannelState, FlowStateInfo>> = MutableLiveData()

    init {
        getController().addListener(this)
    }

    private fun getController(): RoomSession<RoomStateListener> {
        return joinController.value
    }

    /**
     * Gives 0 when the session has no room detail.
     */
    fun getCurrentRoomId(): Long = getController().getRoomDetail()?.roomId ?: 0

    fun tryLeaveRoom(reason: LeaveRoomReason) {
        // Uses a fresh scope on Dispatcher.Default rather than viewModelScope, so the leave keeps
        // running after this view model is cleared.
        CoroutineScope(Dispatcher.Default).launch {
            getController().tryLeaveRoom(reason)
        }
    }

    /**
     * Each call gets its own LiveData, so its observers see only this request's result. If the
     * view model is cleared before the request ends, viewModelScope cancels it and nothing is
     * emitted.
     */
    fun joinRoom(joinRoomReq: JoinRoomRequest): LiveData<Resource<Any>> {
        val liveData: LiveData<Resource<Any>> = MutableLiveData()
        viewModelScope.launch {
            liveData.emitDefault(getController().requestRoomJoin(joinRoomReq))
        }
        return liveData
    }

    /**
     * Follows the same pattern as joinRoom, but calls the session's prepareRoom instead of sending
     * a join request.
     */
    fun rejoinRoom(): LiveData<Resource<Any>> {
        val liveData: LiveData<Resource<Any>> = MutableLiveData()
        viewModelScope.launch {
            liveData.emitDefault(getController().prepareRoom())
        }
        return liveData
    }

    fun tryLeaveRoom(leaveRoomReq: LeaveRoomRequest) {
        // Launched on its own scope, like the reason-based overload, so clearing the view model
        // does not cancel it.
        CoroutineScope(Dispatcher.Default).launch {
            getController().tryLeaveRoomByReason(leaveRoomReq)
        }
    }


    override fun getRoomStates(): LiveData<Triple<RoomState, RoomState, FlowStateInfo>> = roomStateLiveData

    /**
     * Unregistering here stops the session from calling back into a cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        getController().removeListener(this)
    }

    /**
     * The session calls this through the listener that init registers.
     */
    override fun onRoomStateChanged(fromState: RoomState, toState: RoomState, flowStateInfo: FlowStateInfo) {
        getRoomStates().emit(Triple(fromState, toState, flowStateInfo), false)
    }

    override fun onChannelStateChanged(
        fromState: ChannelState,
        toState: ChannelState,
        flowStateInfo: FlowStateInfo
    ) {
        getChannelStateLiveData().emit(Triple(fromState, toState, flowStateInfo), false)
    }

    fun getChannelStateLiveData(): LiveData<Triple<ChannelState, ChannelState, FlowStateInfo>> {
        return channelStateLiveData
    }
}
