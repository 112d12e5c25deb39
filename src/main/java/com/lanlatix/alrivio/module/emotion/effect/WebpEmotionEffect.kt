/*
 * Describes a WebP emotion effect for the effect player, holding its path, priority, emotion data,
 * order and optional callback. Each createView call builds a new WebpEmotionEffectView for the
 * player.
 */
package com.lanlatix.alrivio.module.emotion.effect

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import effectinfo.BaseEffectInfo
import effectinfo.BroadcastStyle
import effectcallback.EffectCallback

class WebpEmotionEffect(
    override val path: String,
    override val priority: String = BroadcastStyle.defaultPriority(),
    val emotionInfo: EmotionInfo,
    override val order: Int = 0,
    override val listener: EffectCallback? = null,
) : BaseEffectInfo<WebpEmotionEffectView>() {
    override fun createView(context: Context, attrs: AttributeSet?, defStyleAttr: Int): WebpEmotionEffectView = WebpEmotionEffectView(context, attrs, defStyleAttr)
}
