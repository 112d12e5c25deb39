package com.lanlatix.alrivio.module.room.data

/** Kind of a mic seat invitation (JaldeVikInviteNotify.notifyType). */
enum class SeatInviteNotifyType(val type: Int) {
    /** Invited to take a mic seat. */
    INVITE(1),

    /** Invited to join the game of a Ludo room. */
    GAME_INVITE(2)
}
