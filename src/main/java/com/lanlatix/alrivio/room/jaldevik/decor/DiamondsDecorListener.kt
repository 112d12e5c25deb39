/*
 * Decor capability that takes a diamond amount and a visibility value.
 */
package com.lanlatix.alrivio.room.jaldevik.decor

interface DiamondsDecorListener : DecorComponent {
    fun setDiamondsAmount(coins: Long)
    fun setDiamondsDecorVisibility(visibility: Int)
}
