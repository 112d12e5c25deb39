/*
 * Plays a single emotion effect in a FrameLayout that wraps a lazily created EffectView, and picks
 * the effect object from the emotion's type code. For repeatable effects it first adds a mask view
 * behind the animation, then sizes and shows it after layout through post. The caller's callback
 * is wrapped so that completion or error hides the mask before being passed on, and stop hides it
 * too. Effect objects of any other class fail with error code 100, and unknown type codes complete
 * at once.
 */
package com.lanlatix.alrivio.module.emotion.effect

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
import com.lanlatix.alrivio.module.emotion.data.EmotionType
import effectcallback.EffectCallback
import effectinfo.BaseEffectInfo
import com.lanlatix.frame.base.LazyFactory

class EmotionEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EffectView2 {

    /**
     * First accessed in init, where it becomes the full-size child that every effect plays in.
     */
    private val effectView by LazyFactory.create { EffectView(context) }
    /**
     * Created on first use and attached only when a repeatable effect plays.
     */
    private val avatarMaskView by LazyFactory.create { View(context).apply { setBackgroundResource(R.drawable.bg_effect_mask) } }

    init {
        addView(effectView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun setVisibility(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun isVisibility(): Boolean {
        return visibility == View.VISIBLE
    }

    override fun pause() {
        effectView.pause()
    }

    /**
     * Only EmotionEffectEntity can be played; anything else, including null, is reported as error
     * 100.
     */
    override fun play(effect: BaseEffectInfo<out EffectView2>?, callback: EffectCallback?) {
        if (effect is EmotionEffectEntity) {
            if (effect.repeatable) {
                attachAndShowAvatarMask()
            }
            // The scale stays on the shared inner view until the next play sets it again.
            effectView.scaleX = effect.emotionInfo.scaleRatio
            effectView.scaleY = effect.emotionInfo.scaleRatio

            // Wraps the caller's callback so the mask is hidden before completion or error is
            // forwarded. Cancel and an endless play are passed on as they are.
            val localCallback = object : EffectCallback {

                override fun onPlayStart() { super.onPlayStart() }
                override fun onCancel() {
                    super.onCancel()
                    callback?.onCancel()
                }

                override fun onInfiniteLoop() {
                    callback?.onInfiniteLoop()
                }

                override fun onComplete() {
                    hideAvatarMask()
                    callback?.onComplete()
                }

                override fun onError(code: Int) {
                    hideAvatarMask()
                    callback?.onError(code)
                }
            }

            effectView.setMute(effect.muted)
            // An unlisted type code makes fromValue return null, which falls through to the else
            // branch.
            when (EmotionType.fromValue(effect.emotionInfo.type)) {
                EmotionType.SVGA, EmotionType.TCMP4 -> {
                    effectView.playEffect(WeAnimEmotionEffect(
                        effect.path,
                        emotionInfo = effect.emotionInfo,
                        count = effect.animType,
                        order = effect.order,
                        listener = localCallback,
                    ))
                }
                EmotionType.WEBP -> {
                    effectView.playEffect(WebpEmotionEffect(
                        effect.path,
                        emotionInfo = effect.emotionInfo,
                        order = effect.order,
                        listener = localCallback,
                    ))
                }
                EmotionType.SLOT_MACHINE, EmotionType.SLOT_MACHINE2 -> {
                    effectView.playEffect(SvgaEmotionEntity(
                        effect.path,
                        emotionInfo = effect.emotionInfo,
                        animType = effect.animType,
                        order = effect.order,
                        listener = localCallback
                    ))
                }
                else -> {
                    // Queued behind the deferred mask layout so the mask ends up hidden.
                    post { hideAvatarMask() }
                    // There is no animation for this type, so completion is reported straight
                    // away.
                    callback?.onComplete()
                }
            }
        } else {
            callback?.onError(100)
        }
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setMute(muted: Boolean) {
        super.setMute(muted)
    }

    override fun stop() {
        // The mask is hidden here directly, as well as in the wrapped callback's complete and
        // error paths.
        hideAvatarMask()
        effectView.stop()
    }

    private fun attachAndShowAvatarMask() {
        if (avatarMaskView.parent == null) {
            // Index 0 puts the mask beneath the effect view so the animation draws over it; the
            // parent check keeps it from being added twice.
            addView(avatarMaskView, 0)
        }
        // Deferred because this view's width is not yet known until layout has run.
        post { layoutAvatarMask() }
    }

    private fun layoutAvatarMask() {
        val params = avatarMaskView.layoutParams as LayoutParams
        // Example: a width of 366 px gives 366 / 1.22 = 300, plus dp2px(1f), which is 3 px at
        // density 3, for a 303 px square.
        params.width = (width / 1.22f).toInt() + ScreenUtils.dp2px(1f)
        params.height = params.width
        params.gravity = Gravity.CENTER
        avatarMaskView.layoutParams = params
        avatarMaskView.visibility = View.VISIBLE
    }

    private fun hideAvatarMask() {
        avatarMaskView.visibility = View.GONE
    }
}
