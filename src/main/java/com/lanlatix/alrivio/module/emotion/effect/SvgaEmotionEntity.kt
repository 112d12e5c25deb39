/*
 * Has the same shape as EmotionEffectEntity but without the muted flag, and it is bound to
 * SVGAEmotionEffectView. Path, priority, order and listener reach the player through the
 * BaseEffectInfo overrides. Each createView call supplies a fresh SVGA view built from the given
 * inflation arguments.
 */
package com.lanlatix.alrivio.module.emotion.effect

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import effectinfo.BaseEffectInfo
import effectinfo.BroadcastStyle
import effectcallback.EffectCallback

class SvgaEmotionEntity(

    /**
     * 特效动画资源
     */
    override val path: String,

    /**
     * 播放优先级
     */
    override val priority: String = BroadcastStyle.defaultPriority(),

    /**
     * 表情对象
     */
    val emotionInfo: EmotionInfo,

    /**
     * 当前动画类型
     */
    val animType: Int = 0,

    /**
     * 特效播放轮次
     */
    override val order: Int = 0,

    val repeatable: Boolean = false,

    override val listener: EffectCallback? = null,
): BaseEffectInfo<SVGAEmotionEffectView>() {

    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): SVGAEmotionEffectView = SVGAEmotionEffectView(ctx,
        attrs, defStyleAttr)
}
