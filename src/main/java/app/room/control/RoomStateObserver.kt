/*
 * Contract shared by the room controllers: receive room and channel transitions with their flow
 * info, and register or unregister views of type L.
 */
package app.room.control

import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.room.data.FlowStateInfo

interface RoomStateObserver<L : RoomView> {
    fun onRoomStateChanged(fromState: RoomState, toState: RoomState, flowStateInfo: FlowStateInfo)
    fun onChannelStateChanged(fromState: ChannelState, toState: ChannelState, flowStateInfo: FlowStateInfo)

    fun addListener(listener:L)
    fun removeListener(listener: L)
}
