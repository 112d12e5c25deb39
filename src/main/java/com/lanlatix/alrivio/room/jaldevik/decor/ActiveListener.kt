/*
 * Declares a decor capability that is told whether it is active.
 */
package com.lanlatix.alrivio.room.jaldevik.decor

/**
 * Decor 的激活回调。
 */
interface ActiveListener : DecorComponent {
    fun setActive(active: Boolean)
}
