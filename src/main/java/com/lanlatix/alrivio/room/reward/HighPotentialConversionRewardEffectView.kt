/*
 * Shows a banner with a reward name and amount, slides it in from the screen edge, holds it, then
 * slides it off the other side before reporting completion to the effect callback. The play call
 * reads its text from a HighPotentialConversionRewardEffect, and any other effect info is rejected
 * with an error.
 */
package com.lanlatix.alrivio.room.reward

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.TextUtil
import com.lanlatix.alrivio.room.R
import app.room.binding.HighPotentialRewardItemBinding
import effectcallback.EffectCallback
import effectinfo.BaseEffectInfo
import app.view.ResourceUtils

class HighPotentialConversionRewardEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EffectView2 {

    /**
     * Inflated with attachToParent true, so the item layout becomes this FrameLayout's child and
     * binding.root is the part that moves.
     */
    private val binding = HighPotentialRewardItemBinding.inflate(LayoutInflater.from(context), this, true)

    override fun play(info: BaseEffectInfo<out EffectView2>?, callback: EffectCallback?) {
        // A null or different effect info reports error code 100 and returns without animating or
        // calling onComplete.
        val highPotentialConversionRewardEffect = info as? HighPotentialConversionRewardEffect ?: run {
            callback?.onError(100)
            return
        }
        binding.rewardTv.text = TextUtil.formatText(
            ResourceUtils.getString(
                R.string.room_high_potential_conversion_reward,
                highPotentialConversionRewardEffect.rewardNotify.rewardName,
                highPotentialConversionRewardEffect.rewardNotify.rewardAmount
            )
        )
        val width = ScreenUtils.getScreenWidth()
        // On a 1080-pixel screen in left-to-right layout the banner starts at 1080, off the right
        // edge, and leaves at -1080. Right-to-left mirrors both values.
        val startX = if (ScreenUtils.isRtl()) -width.toFloat() else width.toFloat()
        binding.root.translationX = startX
        // Slide in, hold, then slide out to the opposite side.
        binding.root.animate().translationX(0F).setDuration(300).withEndAction {
            // No property changes in this step, so it only waits 3000 ms, and the whole run lasts
            // 3600 ms.
            binding.root.animate().setDuration(3000).withEndAction {
                binding.root.animate().translationX(-startX).setDuration(300).withEndAction {
                    callback?.onComplete()
                }.start()
            }.start()
        }.start()
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setVisibility(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun isVisibility(): Boolean {
        return visibility == View.VISIBLE
    }

    override fun setMute(mute: Boolean) {
        super.setMute(mute)
    }

    /**
     * Pause and stop do nothing, so a started animation runs on to onComplete.
     */
    override fun pause() {
    }

    override fun stop() {
    }
}
