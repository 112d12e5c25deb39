/*
 * Decor capability told whether the seat at an index is closed.
 */
package com.lanlatix.alrivio.room.jaldevik.decor

/**
 * Decor 的麦位状态回调。
 */
interface SeatStateListener : DecorComponent {
    fun setSeatState(seatIndex: Int, isClosed: Boolean)
}
