package com.lanlatix.frame.room.data

/**
 * One request to join a room: the room, the join token (a rejoin passes the last token, or "rejoin"),
 * the room password and whether the join breaks invisibility (a rejoin passes true).
 */
data class JoinRoomRequest(
    val roomId: Long,
    val token: String? = null,
    val roomPwd: String? = null,
    val invisibility: Boolean = false
)
