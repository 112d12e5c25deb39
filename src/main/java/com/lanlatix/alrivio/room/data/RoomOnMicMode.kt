/*
 * Maps integer mic-seat modes to enum entries: 1 is Open, 0 is Invite.
 */
package com.lanlatix.alrivio.room.data

enum class RoomOnMicMode(val mode: Int) {
    Open(1),
    Invite(0);

    companion object {
        /**
         * Returns null for a null or unmatched mode; for example, 1 gives Open and 5 gives null.
         */
        fun fromMode(mode: Int?): RoomOnMicMode? {
            return values().firstOrNull() {
                mode?.let { value -> it.mode == value } ?: false
            }
        }
    }
}
