package com.lanlatix.alrivio.room.jaldevik.decor

/**
 * Implemented by decors that drive a speaking ripple and swap its source.
 */
interface RippleViewListener : DecorComponent {
    /**
     * 变更 RippleView 说话动画
     */
    fun setSpeaking(speaking: Boolean)

    /**
     * 变更 Ripple 动画
     */
    fun onRippleViewChange(rippleUrl: String? = null)
}
