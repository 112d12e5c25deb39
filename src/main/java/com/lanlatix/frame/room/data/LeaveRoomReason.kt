package com.lanlatix.frame.room.data

/**
 * Why the user leaves a room. [reason] is the tag the room's state flow records and reports.
 */
enum class LeaveRoomReason(val reason: String) {
    /** The user left on purpose. */
    INITIATIVE("initiative"),
    /** Another media session (a call, a game room) takes over. */
    ENTER_OTHER_MEDIA("enter_other_media"),
    ENTER_OTHER_ROOM("enter_other_room"),
    LOGOUT("logout"),
    KICK_OUT("kick_out"),
    BE_KICKED("be_kicked"),
    REJOIN("rejoin"),
    JOIN_CHANNEL_FAILED("join_channel_failed")
}
