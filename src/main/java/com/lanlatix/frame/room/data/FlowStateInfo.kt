package com.lanlatix.frame.room.data

/**
 * What goes with a change of [RoomState] or [ChannelState]: the room it is about and, on
 * leaving, why (a [LeaveRoomReason.reason]). The room session also tells the join token
 * ([channelName]), the room type, whether the user owns the room ([reconnect]), whether the join
 * dialog shows and, on leaving, whether the room page closes ([leaveUI]).
 */
data class FlowStateInfo(
    var roomId: Long? = null,
    var reason: String? = null,
) {
    var channelName: String? = null
    var roomType: Int = 0
    var reconnect: Boolean = false
    var showJoinDialog: Boolean = false
    var leaveUI: Boolean = false
}
