/*
 * Connects callManager to the call UI. The view model registers itself as a CallStateListener when
 * created and unregisters in onCleared. In between, it republishes room state changes, channel
 * state changes and mute changes through LiveData fields. Leaving, cancelling and accepting a call
 * are handed to callManager; only leaveCall switches to the work dispatcher.
 */
package com.lanlatix.alrivio.call.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.alrivio.call.manager.CallStateListener
import com.lanlatix.alrivio.call.manager.callManager
import com.lanlatix.alrivio.module.call.data.LeaveCallReason
import com.lanlatix.frame.room.data.FlowStateInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CallViewModel : BaseViewModel(), CallStateListener {
    /**
     * Each value is the (from, to, info) triple of one state transition.
     */
    val roomStateLiveData: LiveData<Triple<RoomState, RoomState, FlowStateInfo>> = MutableLiveData()
    val channelStateLiveData: LiveData<Triple<ChannelState, ChannelState, FlowStateInfo>> = MutableLiveData()
    /**
     * Holds the local mute flag; true means muted.
     */
    val micLiveData: LiveData<Boolean> = MutableLiveData()
    /**
     * Holds the remote side's mute flag, set from onRemoteMuteChanged.
     */
    val speakerLiveData: LiveData<Boolean> = MutableLiveData()

    init {
        callManager.addCallListener(this)
    }

    fun leaveCall(reason: LeaveCallReason) {
        // This scope is created on the spot and is not cancelled in onCleared, so the leave
        // request keeps running after the screen is gone.
        CoroutineScope(Dispatcher.workDispatcher()).launch {
            callManager.leaveCall(reason)
        }
    }

    fun cancelCall() {
        callManager.run {
            leaveCallFlow()
        }
    }

    fun acceptCall() {
        callManager.run {
            joinCallFlow()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // This matches the registration in init, so callManager stops calling back into a cleared
        // view model.
        callManager.removeCallListener(this)
    }

    override fun onLocalMuteChanged(muted: Boolean) {
        super.onLocalMuteChanged(muted)
        micLiveData.emitDefault(muted)
    }

    override fun onRoomStateChanged(fromState: RoomState, toState: RoomState, flowStateInfo: FlowStateInfo) {
        super.onRoomStateChanged(fromState, toState, flowStateInfo)
        roomStateLiveData.emit(Triple(fromState, toState, flowStateInfo), false)
    }

    override fun onChannelStateChanged(fromState: ChannelState, toState: ChannelState, flowStateInfo: FlowStateInfo) {
        super.onChannelStateChanged(fromState, toState, flowStateInfo)
        channelStateLiveData.emit(Triple(fromState,toState, flowStateInfo), false)
    }

    override fun onRemoteMuteChanged(muted: Boolean) {
        super.onRemoteMuteChanged(muted)
        speakerLiveData.emitDefault(muted)
    }
}
