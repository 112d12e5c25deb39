/*
 * Describes one emotion effect for the effect framework. It holds the asset path, a priority, the
 * emotion notification, a level and an optional callback, and it builds the WebP view that plays
 * the effect.
 */
package com.lanlatix.alrivio.room.emotion.effect

import android.content.Context
import android.util.AttributeSet
import app.emotion2.SendEmotionNotify
import effectinfo.BaseEffectInfo
import effectinfo.BroadcastStyle
import effectcallback.EffectCallback

/**
 * Unlike the SVGA and WeAnim variants, this class takes no repeat or autoPlay flags.
 */
class WebpEmotionEffect(
    override val path: String,
    override val priority: String = BroadcastStyle.defaultPriority(),
    val emotionNotify: SendEmotionNotify,
    private val level: Int = 0,
    override val callback: EffectCallback? = null
) : BaseEffectInfo<WebpEmotionEffectView>() {

    override fun createView(ctx: Context, set: AttributeSet?, i: Int): WebpEmotionEffectView {
        return WebpEmotionEffectView(ctx, set, i)
    }

    fun effectLevel(): Int = level

    fun effectPath(): String = path

    fun effectCallback(): EffectCallback?= callback

    fun effectPriority(): String = priority
}
