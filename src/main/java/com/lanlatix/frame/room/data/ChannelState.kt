package com.lanlatix.frame.room.data

/** Whether the user is in the room's media channel. */
enum class ChannelState {
    CHANNEL_IN,
    CHANNEL_LEAVE,
}
