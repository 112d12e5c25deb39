/*
 * Decor capability that receives a locked or unlocked flag.
 */
package com.lanlatix.alrivio.room.jaldevik.decor

/**
 * Decor 的锁位回调。
 */
interface LockListener : DecorComponent {
    fun setLocked(locked: Boolean)
}
