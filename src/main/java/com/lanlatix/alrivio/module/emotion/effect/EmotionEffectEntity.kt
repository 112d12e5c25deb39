/*
 * Describes one emotion effect for the effect player. It carries the animation path, a priority
 * that defaults to BroadcastStyle.defaultPriority(), the play order, the emotion and its flags,
 * and createView builds the EmotionEffectView that plays it.
 */
package com.lanlatix.alrivio.module.emotion.effect

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import effectinfo.BaseEffectInfo
import effectinfo.BroadcastStyle
import effectcallback.EffectCallback

class EmotionEffectEntity(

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

    /**
     * 无声动画
     */
    val muted: Boolean = false,

    override val listener: EffectCallback? = null,
): BaseEffectInfo<EmotionEffectView>() {

    /**
     * Each call builds a fresh EmotionEffectView and passes the inflation arguments through
     * unchanged.
     */
    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): EmotionEffectView = EmotionEffectView(ctx,
        attrs, defStyleAttr)
}
