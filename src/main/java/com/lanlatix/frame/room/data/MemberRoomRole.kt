package com.lanlatix.frame.room.data

/** A member's role in a room. */
enum class MemberRoomRole {
    UNKNOWN,
    OWNER,
    ADMIN,
    AUDIENCE,
}
