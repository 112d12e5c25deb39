package com.lanlatix.frame.room.data

/**
 * What goes with a change of [RoomState] or [ChannelState]: the room it is about and, on
 * leaving, why (a [LeaveRoomReason.reason]).
 */
data class FlowStateInfo(
    var roomId: Long? = null,
    var reason: String? = null,
)
