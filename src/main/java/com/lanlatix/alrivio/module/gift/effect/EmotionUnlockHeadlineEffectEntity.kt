/*
 * Carries one emotion-unlock notification and its EmotionListener into a headline effect, and
 * builds the EmotionUnlockHeadlineEffectView that shows it. The timeout defaults to 5000 ms.
 */
package com.lanlatix.alrivio.module.gift.effect

import android.content.Context
import android.util.AttributeSet
import effectinfo.BaseEffectInfo
import effectinfo.BroadcastStyle
import app.emotion2.EmotionUnlockNotify
import emotionlistener.EmotionListener

/**
 * emotionListener comes after defaulted parameters, so a caller that skips any of those defaults
 * must pass it by name.
 */
data class EmotionUnlockHeadlineEntity(
    override val path: String = "",
    val data: EmotionUnlockNotify,
    override val priority: String = BroadcastStyle.defaultPriority(),
    override val timeoutMS: Long = 5000,
    val emotionListener: EmotionListener
) : BaseEffectInfo<EmotionUnlockHeadlineEffectView>() {
    override fun createView(
        ctx: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ): EmotionUnlockHeadlineEffectView {
        return EmotionUnlockHeadlineEffectView(ctx, attrs, defStyleAttr)
    }
}
