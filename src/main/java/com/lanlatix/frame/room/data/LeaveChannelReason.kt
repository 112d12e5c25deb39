package com.lanlatix.frame.room.data

/**
 * Why the room's audio channel is left. [reason] is the tag the state flow records and reports.
 */
enum class LeaveChannelReason(val reason: String) {
    /** Left on purpose, with the room. */
    INITIATIVE("initiative"),
    SOCKET_CLOSED("socket_closed"),
    /** The room switches to another channel. */
    JOIN_CHANNEL_ROOM_SWITCH("join_channel_room_switch"),
    /** The room changes its RTC provider. */
    RTC_CHANGED("rtc_changed"),
    CLOSE_MUSIC("close_music")
}
