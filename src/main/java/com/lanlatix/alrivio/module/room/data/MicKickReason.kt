package com.lanlatix.alrivio.module.room.data

/**
 * Why the server took a user off a seat (JaldeVikListenNotify.kickReason). Any other value, such
 * as an admin's plain kick, maps to null and gets the generic text.
 */
enum class MicKickReason(val reason: Int) {
    /** The seat layout shrank and the seat is gone. */
    KICK_BY_MIC_SEAT_SCALE(1),

    /** The mic-grab game started and the user did not get ready in time. */
    KICK_BY_NOT_PREPARE(2);

    companion object {
        @JvmStatic
        fun of(reason: Int): MicKickReason? = entries.firstOrNull { it.reason == reason }
    }
}
