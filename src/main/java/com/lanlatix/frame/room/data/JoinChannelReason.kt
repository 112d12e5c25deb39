package com.lanlatix.frame.room.data

/**
 * Why the room's audio channel is joined. [reason] is the tag the state flow records and reports,
 * as for [LeaveChannelReason].
 */
enum class JoinChannelReason(val reason: String) {
    /** The room was entered: its channel is joined once the room is. */
    ENTER_ROOM("enter_room"),
    /** Joined again after a failed or dropped join. */
    REJOIN_RUNNABLE("rejoin_runnable"),
    /** The room changes its RTC provider. */
    RTC_CHANGED("rtc_changed"),
    /** The socket came back while the user stays in the room. */
    SOCKET_RECONNECTED("socket_reconnected"),
    PLAY_MUSIC("play_music"),
}
