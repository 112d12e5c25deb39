package com.lanlatix.frame.room.data

/** One request to leave a room, with the reason that is reported and handed to the listeners. */
data class LeaveRoomRequest(val roomId: Long, val reason: LeaveRoomReason)
