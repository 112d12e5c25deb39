/*
 * Room info and state-transition callbacks for a RoomView, each with an empty default.
 */
package app.room.listener

import app.room.control.RoomView
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.room.data.FlowStateInfo
import com.lanlatix.alrivio.room.data.RoomInfo

interface RoomStateListener : RoomView {

    fun onRoomInfoChanged(roomInfo: RoomInfo) {}

    /**
     * Room and channel transitions both pass the previous state, the new state and a
     * FlowStateInfo.
     */
    fun onRoomStateChanged(
        fromState: RoomState,
        toState: RoomState,
        flowStateInfo: FlowStateInfo
    ) {}

    fun onChannelStateChanged(
        fromState: ChannelState,
        toState: ChannelState,
        flowStateInfo: FlowStateInfo
    ) {}
}
