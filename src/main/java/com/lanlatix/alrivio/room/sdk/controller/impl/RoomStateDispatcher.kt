/*
 * Function object that replays one captured room state transition, with its from state, to state
 * and flow info, on any RoomStateListener it is invoked with.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.room.data.FlowStateInfo
import app.room.listener.RoomStateListener

private class RoomStateDispatcher(
    private val fromState: RoomState,
    private val toState: RoomState,
    private val flowStateInfo: FlowStateInfo
) : (RoomStateListener) -> Unit {
    override fun invoke(listener: RoomStateListener) {
        listener.onRoomStateChanged(fromState, toState, flowStateInfo)
    }
}
