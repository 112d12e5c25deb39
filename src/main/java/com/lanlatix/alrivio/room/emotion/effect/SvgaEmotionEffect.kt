/*
 * Describes one emotion effect for the effect framework. It holds the asset path, a priority, the
 * emotion notification, a level, playback flags and an optional callback, and it builds the SVGA
 * view that plays the effect when asked.
 */
package com.lanlatix.alrivio.room.emotion.effect

import android.content.Context
import android.util.AttributeSet
import app.emotion2.SendEmotionNotify
import effectinfo.BaseEffectInfo
import effectinfo.BroadcastStyle
import effectcallback.EffectCallback

/**
 * By default, autoPlay is false and repeat is true, so the effect loops but does not start by
 * itself.
 */
class SvgaEmotionEffect(
    override val path: String,
    override val priority: String = BroadcastStyle.defaultPriority(),
    val emotionNotify: SendEmotionNotify,
    private val level: Int = 0,
    val autoPlay: Boolean = false,
    val repeat: Boolean = true,
    override val callback: EffectCallback? = null
) : BaseEffectInfo<SVGAEmotionEffectView>() {

    override fun createView(ctx: Context, set: AttributeSet?, i: Int): SVGAEmotionEffectView {
        return SVGAEmotionEffectView(ctx, set, i)
    }

    fun effectLevel(): Int = level

    fun effectPath(): String = path

    fun effectCallback(): EffectCallback?= callback

    fun effectPriority(): String = priority
}
