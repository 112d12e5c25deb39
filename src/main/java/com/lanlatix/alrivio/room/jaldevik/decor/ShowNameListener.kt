/*
 * Decor capability that shows a name; type defaults to 0.
 */
package com.lanlatix.alrivio.room.jaldevik.decor

/**
 * Decor 的显示名回调。
 */
interface ShowNameListener : DecorComponent {
    fun showName(name: String, type: Int = 0)
}
