/*
 * Shows a headline banner announcing an unlocked emotion, driven by an effect player through the
 * EffectView2 calls. addToParent attaches the view, schedules a negative top margin for after the
 * add, and puts a vertical fade mask behind the content. play then fills in the expiry text, shows
 * a static icon, and starts two looping asset animations. The animated emotion is fetched
 * asynchronously through the entity's listener and replaces the icon once it starts. A wrong
 * entity type or missing data is reported through callback.onError, and play returns before
 * touching any view.
 */
package com.lanlatix.alrivio.module.gift.effect

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.getSuccessValue
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.module.emotion.effect.EmotionEffectEntity
import lifecycle.lifecycleScope
import app.ui.binding.UnlockEmotionEffectBinding
import effectcallback.EffectCallback
import effectinfo.BaseEffectInfo
import effectinfo.BroadcastStyle
import effectconfig.EffectConfig
import kotlinx.coroutines.launch
import app.view.ResourceUtils
import unitconvert.scaleIntToInt

/**
 * Its layout is inflated into itself at construction, so every binding view exists before
 * addToParent or play is called.
 */
class EmotionUnlockHeadlineEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), EffectView2 {
    private val binding: UnlockEmotionEffectBinding =
        UnlockEmotionEffectBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Only VISIBLE counts as visible; INVISIBLE and GONE both give false.
     */
    override fun isVisibility(): Boolean {
        return visibility == View.VISIBLE
    }

    /**
     * Hiding uses GONE rather than INVISIBLE, so the hidden banner takes no layout space.
     */
    override fun setVisibility(visibility: Boolean) {
        super.setVisibility(if (visibility) View.VISIBLE else View.GONE)
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
        // The margin is set in a posted runnable, so it runs after addView has returned and the
        // params passed by the caller are attached to this view.
        post {
            adjustTopMargin(this)
        }
        applyGradientBackground()
    }

    private fun adjustTopMargin(view: View) {
        // The cast throws ClassCastException if the parent's params are not MarginLayoutParams.
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        // The negative value of -32, passed through scaleIntToInt, pulls the banner upward over
        // whatever sits above it.
        lp.topMargin = (-32).scaleIntToInt
        view.layoutParams = lp
    }

    fun applyGradientBackground() {
        val colors = intArrayOf(
            ResourceUtils.getColor(R.color.color_CC000000),
            ResourceUtils.getColor(R.color.color_A3000000),
            ResourceUtils.getColor(R.color.color_00000000)
        )
        val shape = ShapeDrawable(RectShape())
        // The gradient is built in resize, so it spans the drawable's real height, which is
        // unknown until layout; each size change builds a new one.
        shape.shaderFactory = object : ShapeDrawable.ShaderFactory() {
            override fun resize(width: Int, height: Int): Shader {
                // Vertical gradient: the first color at the top, the second at half height and the
                // third at the bottom, with CLAMP repeating the edge colors. For a height of 200,
                // the second color sits at y = 100.
                return LinearGradient(
                    0f, 0f,
                    0f, height.toFloat(),
                    colors,
                    floatArrayOf(0f, 0.5f, 1f),
                    Shader.TileMode.CLAMP
                )
            }
        }
        binding.maskView.background = shape
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun play(effect: BaseEffectInfo<out EffectView2>?, callback: EffectCallback?) {
        val current = effect as? EmotionUnlockHeadlineEntity
        // A wrong entity type and a null data both end here with code 100.
        if (current == null || current.data == null) {
            callback?.onError(100)
            return
        }
        // A negative ttl shows the permanent text. Otherwise ttl is multiplied by 1000 before it
        // reaches TimeUtils.getDays, so a ttl of 86400 passes 86,400,000.
        binding.expireText.text = if (current.data.ttl < 0) {
            ResourceUtils.getString(R.string.common_expire_permanent)
        } else {
            ResourceUtils.getString(
                R.string.commonui_days,
                TimeUtils.getDays(current.data.ttl * 1000)
            )
        }
        // The static icon fills the slot while the animated emotion is looked up. It stays if the
        // lookup is not a success or no name is found.
        binding.placeholderImage.show()
        binding.placeholderImage.setImageUrl(current.data.emojiIconUrl)
        current.emotionListener.getEmotion(current.data.emojiId) {
            it.getSuccessValue()?.let {
                // getEmotionName runs inside a coroutine from the root view's lifecycleScope, so
                // the effect starts only after that call returns a non-null value.
                binding.root.lifecycleScope.launch {
                    val url = EmotionModule.getEmotionName(it) ?: return@launch
                    binding.emotionEffect.playEffect(
                        EmotionEffectEntity(
                            url,
                            BroadcastStyle.defaultPriority(),
                            it,
                            0,
                            -1,
                            false,
                            false
                        )
                    )
                    // The icon is hidden only after playEffect has been called, so the slot is
                    // never left empty between the two.
                    binding.placeholderImage.hide()
                }
            }
        }
        // Only the panel background keeps its last frame; the emotion background config leaves
        // keepLastFrame unset.
        binding.animBackground.setConfig(EffectConfig(loopCount = -1, mute = true, keepLastFrame = true))
        binding.animBackground.playAsset("upgradeable_gift_panel_bg.mp4")
        binding.animEmotionBackground.setConfig(EffectConfig(loopCount = -1, mute = true))
        binding.animEmotionBackground.playAsset("upgradeable_gift_bg.tcmp4")
    }

    override fun pause() {
    }

    override fun stop() {
    }
}
