/*
 * Decor capability that receives display text; null text is allowed.
 */
package com.lanlatix.alrivio.room.jaldevik.decor

/**
 * Decor 的显示文本回调。
 */
interface DisplayTextListener : DecorComponent {
    fun setDisplayText(text: String?)
}
