/*
 * Callback contract for call events: room state, channel state and local or remote mute changes.
 * Every method has an empty default body, so implementers override only the events they need.
 */
package com.lanlatix.alrivio.call.manager

import com.lanlatix.frame.frame.BaseView
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.room.data.FlowStateInfo

interface CallStateListener: BaseView {

    /**
     * 房间状态回调
     */
    fun onRoomStateChanged(fromState: RoomState, toState: RoomState, flowStateInfo: FlowStateInfo) {}

    /**
     * 通话状态回调
     */
    fun onChannelStateChanged(fromState: ChannelState, toState: ChannelState, flowStateInfo: FlowStateInfo) {}

    fun onLocalMuteChanged(muted: Boolean) {}

    fun onRemoteMuteChanged(muted: Boolean) {}
}
