/*
 * Describes an emotion effect for the effect player, holding its path, priority, emotion data,
 * count, loop flag, order and optional callback. The player gets its view from createView.
 */
package com.lanlatix.alrivio.module.emotion.effect

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import effectinfo.BaseEffectInfo
import effectinfo.BroadcastStyle
import effectcallback.EffectCallback

class WeAnimEmotionEffect(
    override val path: String,
    override val priority: String = BroadcastStyle.defaultPriority(),
    val emotionInfo: EmotionInfo,
    val count: Int = 0,
    val loop: Boolean = false,
    override val order: Int = 0,
    override val listener: EffectCallback? = null
) : BaseEffectInfo<WeAnimEmotionEffectView>() {
    /**
     * Builds a new WeAnimEmotionEffectView from the given context, attributes and style on each
     * call.
     */
    override fun createView(context: Context, attrs: AttributeSet?, defStyleAttr: Int): WeAnimEmotionEffectView =
        WeAnimEmotionEffectView(context, attrs, defStyleAttr)
}
