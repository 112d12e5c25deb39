package com.lanlatix.frame.room.data

/** Where the user is on the way into and out of a room and its media channel. */
enum class RoomState {
    INIT,
    ROOM_JOINING,
    ROOM_JOINED,
    CHANNEL_JOINING,
    CHANNEL_JOINED,
    ROOM_IN,
    ROOM_LEAVING,
    ROOM_LEAVE,
    ROOM_LEAVED,
}
