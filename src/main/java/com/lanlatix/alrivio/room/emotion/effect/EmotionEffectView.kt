/*
 * Plays an emotion animation inside a frame layout and, for delayed-result emotions, puts a dark
 * rounded square behind it. play() checks that the info is an EmotionEffectEntity, scales the
 * inner EffectView by the emotion's scale ratio, then picks a player class by emotion type and
 * hands it a wrapping callback. The mask is created only when first shown and is added at index 0
 * so it sits beneath the effect. It is sized in a posted task, and the wrapping callback, stop()
 * and unhandled types hide it again.
 */
package com.lanlatix.alrivio.room.emotion.effect

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.alrivio.module.emotion.data.EmotionType
import com.lanlatix.frame.base.createLazy
import effectcallback.EffectCallback
import effectinfo.BaseEffectInfo
import app.view.ResourceUtils

class EmotionEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EffectView2 {

    /**
     * Fills the whole layout; it is added in init, so every player below draws into it.
     */
    private val effectView by createLazy { EffectView(context) } // 显示效果的view
    /**
     * Semi-transparent black rounded rectangle, built on first use by showAvatarMask.
     */
    private val avatarMaskView by createLazy {
        View(context).apply {
            background = DrawableBuilder().rectangle().rounded().solidColor(
                ResourceUtils.getColor(R.color.color_80000000)
            ).build()
        }
    }

    init {
        addView(effectView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    private fun hideAvatarMask() {
        avatarMaskView.visibility = GONE
    }

    private fun showAvatarMask() {
        // Added only once, at index 0 so it is drawn below the effect view; later calls reuse the
        // same view.
        if (avatarMaskView.parent == null) addView(avatarMaskView, 0)

        // Posted so the size is computed from this view's width on a later main-thread pass rather
        // than during play().
        post {
            layoutAvatarMask(this)
        }
    }

    private fun layoutAvatarMask(effectView: EmotionEffectView) {
        effectView.avatarMaskView.run {
            val parentHeight = effectView.width
            layoutParams = (layoutParams as LayoutParams).apply {
                // Square side from this view's width: a width of 366 px gives 366 / 1.22 = 300,
                // plus 1 dp in pixels (3 on a 3x screen), so 303 px each way, centred.
                height = (parentHeight / 1.22f).toInt() + ScreenUtils.dp2px(1f)
                width = height
                gravity = Gravity.CENTER
            }
            visibility = VISIBLE
        }
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun isVisibility(): Boolean = (visibility == View.VISIBLE)

    override fun pause() = effectView.pause()

    override fun play(info: BaseEffectInfo<out EffectView2>?, callback: EffectCallback?) {
        // A null info, or one of another type, reports error code 100 and plays nothing.
        val effect = info as? EmotionEffectEntity
        if (effect == null) {
            callback?.onError(100)
            return
        }
        // 需要加上黑透效果
        if (effect.isDelayResult()) showAvatarMask()

        // Only the inner effect view is scaled, equally on both axes, so the mask keeps its own
        // size.
        effectView.run {
            scaleX = effect.emotionNotify.emotionInfo.scaleRatio
            scaleY = effect.emotionNotify.emotionInfo.scaleRatio
        }
        // Wraps the caller's callback so the mask is hidden on error and on completion and does
        // not outlive the effect. An endless effect is passed on as onInfiniteLoop (the EffectView
        // that plays this entity tells the entity's own callback).
        val callbackHook = object : EffectCallback {
            override fun onError(errorCode: Int) {
                hideAvatarMask()
                callback?.onError(errorCode)
            }

            override fun onInfiniteLoop() {
                callback?.onInfiniteLoop()
            }

            override fun onComplete() {
                hideAvatarMask()
                callback?.onComplete()
            }

            // Start is not forwarded to the caller's callback; only the interface default runs.
            override fun onPlayStart() {
                super.onPlayStart()
            }
        }

        // SVGA and TCMP4 go to WeAnimEmotionEffect, both slot-machine types to SvgaEmotionEffect,
        // and WEBP to WebpEmotionEffect, each getting repeatCount as level and the wrapping
        // callback.
        when (EmotionType.fromValue(effect.emotionNotify.emotionInfo.type)) {
            EmotionType.SVGA, EmotionType.TCMP4 -> {
                effectView.playEffect(
                    WeAnimEmotionEffect(
                        effect.path,
                        emotionNotify = effect.emotionNotify,
                        repeat = effect.isAutoRemove(),
                        level = effect.repeatCount,
                        callback = callbackHook
                    )
                )
            }
            EmotionType.SLOT_MACHINE, EmotionType.SLOT_MACHINE2 -> {
                effectView.playEffect(
                    SvgaEmotionEffect(
                        effect.path,
                        emotionNotify = effect.emotionNotify,
                        level = effect.repeatCount,
                        autoPlay = effect.isAutoRemove(),
                        repeat = effect.isReportable(),
                        callback = callbackHook
                    )
                )
            }
            EmotionType.WEBP -> {
                effectView.playEffect(
                    WebpEmotionEffect(
                        effect.path,
                        emotionNotify = effect.emotionNotify,
                        level = effect.repeatCount,
                        callback = callbackHook
                    )
                )
            }
            else -> {
                // Types with no player here report completion at once, so the caller is not left
                // waiting. The mask is hidden after the pending layout that shows it.
                post { hideAvatarMask() }
                callback?.onComplete()
            }
        }
    }

    override fun removeFromParent(parent: ViewGroup) = parent.removeView(this)

    /**
     * Defers to the EffectView2 default implementation.
     */
    override fun setMute(mute: Boolean) = super.setMute(mute)

    /**
     * GONE rather than INVISIBLE, so the view takes no layout space; isVisibility reports true
     * only for VISIBLE.
     */
    override fun setVisibility(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The mask is hidden before stopping, so it does not stay over a stopped effect.
     */
    override fun stop() {
        hideAvatarMask()
        effectView.stop()
    }

}
