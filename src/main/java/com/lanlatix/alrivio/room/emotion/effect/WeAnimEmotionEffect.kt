/*
 * Describes one emotion effect for the effect framework. It holds the asset path, a priority, the
 * emotion notification, playback flags, a level and an optional callback, and it builds the WeAnim
 * view that plays the effect.
 */
package com.lanlatix.alrivio.room.emotion.effect

import android.content.Context
import android.util.AttributeSet
import app.emotion2.SendEmotionNotify
import effectinfo.BaseEffectInfo
import effectinfo.BroadcastStyle
import effectcallback.EffectCallback

/**
 * By default, repeat is false and autoPlay is true. Level comes after the flags here, so
 * positional arguments do not line up with SvgaEmotionEffect.
 */
class WeAnimEmotionEffect(
    override val path: String,
    override val priority: String = BroadcastStyle.defaultPriority(),
    val emotionNotify: SendEmotionNotify,
    val repeat: Boolean = false,
    val autoPlay: Boolean = true,
    private val level: Int = 0,
    override val callback: EffectCallback? = null
) : BaseEffectInfo<WeAnimEmotionEffectView>() {

    override fun createView(ctx: Context, set: AttributeSet?, i: Int): WeAnimEmotionEffectView {
        return WeAnimEmotionEffectView(ctx, set, i)
    }

    fun effectLevel(): Int = level

    fun effectPath(): String = path

    fun effectCallback(): EffectCallback?= callback

    fun effectPriority(): String = priority
}
