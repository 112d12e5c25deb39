/*
 * Encodes room presence as integers: 0 not in, 1 in.
 */
package com.lanlatix.alrivio.room.data

enum class InRoom(val value: Int) {
    /** 不在房间 */
    NOT_IN(0),

    /** 在房间 */
    IN(1),
}
