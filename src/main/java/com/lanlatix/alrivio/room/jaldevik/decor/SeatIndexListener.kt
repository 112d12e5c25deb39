/*
 * Decor capability given its seat index; null is an allowed value.
 */
package com.lanlatix.alrivio.room.jaldevik.decor

/**
 * Decor 的麦位索引回调。
 */
interface SeatIndexListener : DecorComponent {
    fun setSeatIndex(seatIndex: Int?)
}
