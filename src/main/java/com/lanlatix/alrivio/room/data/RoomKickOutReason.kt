/*
 * Kick-out reason codes carried as Long values; only one reason exists.
 */
package com.lanlatix.alrivio.room.data

enum class RoomKickOutReason(val value: Long) {

    /** 锁房时踢出隐身用户 */
    KickInvisibleByLockRoom(0x3L)
}
