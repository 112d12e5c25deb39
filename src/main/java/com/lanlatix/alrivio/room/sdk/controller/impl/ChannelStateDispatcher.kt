/*
 * Function object that forwards one captured channel state transition (from state, to state and
 * flow info) to whichever RoomStateListener it is invoked with, so one event can be applied to
 * many listeners.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.FlowStateInfo
import app.room.listener.RoomStateListener

private class ChannelStateDispatcher(
    private val fromState: ChannelState,
    private val toState: ChannelState,
    private val flowStateInfo: FlowStateInfo
) : (RoomStateListener) -> Unit {
    override fun invoke(listener: RoomStateListener) {
        listener.onChannelStateChanged(fromState, toState, flowStateInfo)
    }
}
