/*
 * Decor capability that takes a coin amount and a visibility value.
 */
package com.lanlatix.alrivio.room.jaldevik.decor

interface CoinsDecorListener : DecorComponent {
    fun setCoinsAmount(coins: Long)
    fun setCoinsDecorVisibility(visibility: Int)
}
