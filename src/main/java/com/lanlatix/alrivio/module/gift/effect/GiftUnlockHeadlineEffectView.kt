/*
 * Shows a headline banner announcing a gift level unlock, driven by an effect player through the
 * EffectView2 calls. addToParent attaches the view, schedules a negative top margin for after the
 * add, and installs a vertical fade mask on giftMask. play then binds the level text and gift
 * image and starts two looping asset animations, all synchronously. A wrong entity type or missing
 * data is reported through callback.onError before any view is changed.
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
import com.lanlatix.alrivio.R
import app.ui.binding.UnlockGiftEffectBinding
import effectcallback.EffectCallback
import effectinfo.BaseEffectInfo
import effectconfig.EffectConfig
import app.view.ResourceUtils
import unitconvert.scaleIntToInt

class GiftUnlockHeadlineEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), EffectView2 {
    private val binding: UnlockGiftEffectBinding = UnlockGiftEffectBinding.inflate(
        LayoutInflater.from(
            context
        ), this, true
    )

    /**
     * Only VISIBLE counts as visible, and setVisibility(false) uses GONE, so a hidden banner frees
     * its layout space.
     */
    override fun isVisibility(): Boolean {
        return getVisibility() == View.VISIBLE
    }

    override fun setVisibility(visibility: Boolean) {
        super.setVisibility(if (visibility) View.VISIBLE else View.GONE)
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
        // The margin is posted, so it is applied after addView has returned and the caller's
        // params belong to this view.
        post {
            adjustTopMargin(this)
        }
        applyGradientBackground()
    }

    private fun adjustTopMargin(view: View) {
        // The cast throws ClassCastException if the parent supplied params that are not
        // MarginLayoutParams.
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        // The negative value of -32, scaled by scaleIntToInt, shifts the banner upward.
        lp.topMargin = (-32).scaleIntToInt
        view.layoutParams = lp
    }

    private fun applyGradientBackground() {
        val colors = intArrayOf(
            ResourceUtils.getColor(R.color.color_CC000000),
            ResourceUtils.getColor(R.color.color_A3000000),
            ResourceUtils.getColor(R.color.color_00000000)
        )
        // 创建一个ShapeDrawable来绘制矩形并应用渐变
        val shape = ShapeDrawable(RectShape())
        // The gradient is created in resize, so it follows the mask's real height after each
        // layout. For a height of 300, the middle color stop lands at y = 150.
        shape.setShaderFactory(object : ShapeDrawable.ShaderFactory() {
            override fun resize(width: Int, height: Int): Shader {
                return LinearGradient(
                    0f, 0f,
                    0f, height.toFloat(),
                    colors,
                    floatArrayOf(0f, 0.5f, 1f),
                    Shader.TileMode.CLAMP
                )
            }
        })
        binding.giftMask.background = shape
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun play(effect: BaseEffectInfo<out EffectView2>?, callback: EffectCallback?) {
        val current = effect as? GiftUnlockHeadlineEntity
        // An entity of another type or with null data gets error code 100.
        if (current == null || current.data == null) {
            callback?.onError(100)
            return
        }
        // The level string resource is formatted with giftLevel as its argument.
        binding.tvLevel.text =
            ResourceUtils.getString(R.string.level_gift_level, current.data.giftLevel)
        binding.ivGift.setImageUrl(current.data.url)
        // The panel background keeps its last frame; the gift background config does not set that
        // flag.
        binding.animBg.setConfig(EffectConfig(loopCount = -1, mute = true, keepLastFrame = true))
        binding.animBg.playAsset("upgradeable_gift_panel_bg.mp4")
        binding.animGiftBg.setConfig(EffectConfig(loopCount = -1, mute = true))
        binding.animGiftBg.playAsset("upgradeable_gift_bg.tcmp4")
    }

    override fun pause() {
    }

    override fun stop() {
    }
}
