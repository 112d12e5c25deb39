/*
 * Describes one emotion effect for the effect player: the animation path, priority, repeat count,
 * the SendEmotionNotify it came from and an optional callback. When the player needs a view for
 * it, it builds an EmotionEffectView. Three private flags are readable only through their
 * is-getters.
 */
package com.lanlatix.alrivio.room.emotion.effect

import android.content.Context
import android.util.AttributeSet
import effectcallback.EffectCallback
import effectinfo.BaseEffectInfo
import effectinfo.BroadcastStyle
import app.emotion2.SendEmotionNotify

class EmotionEffectEntity(
    override val path: String,
    override val priority: String = BroadcastStyle.defaultPriority(),
    val emotionNotify: SendEmotionNotify,
    override val repeatCount: Int = 0,
    private val delayResult: Boolean = true,
    private val autoRemove: Boolean = false,
    private val reportable: Boolean = true,
    override val callback: EffectCallback? = null
) : BaseEffectInfo<EmotionEffectView>() {

    /**
     * Passes the inflation arguments through unchanged, so the view is built the way a layout
     * would build it.
     */
    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): EmotionEffectView {
        return EmotionEffectView(ctx, attrs, defStyleAttr)
    }

    fun isDelayResult(): Boolean {
        return delayResult
    }

    fun isAutoRemove(): Boolean {
        return autoRemove
    }

    fun isReportable(): Boolean {
        return reportable
    }
}
