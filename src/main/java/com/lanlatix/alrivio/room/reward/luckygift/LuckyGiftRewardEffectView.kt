/*
 * Plays a lucky-gift reward banner with the winner's avatar, name, gift name and lottery ratio. It
 * slides the banner in from the screen edge, holds it, and slides it out before signalling
 * completion. Only LuckyGiftRewardEffect input is accepted, and anything else fails the callback.
 */
package com.lanlatix.alrivio.room.reward.luckygift

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.R
import app.room.binding.LuckyGiftRewardBinding
import effectcallback.EffectCallback
import effectinfo.BaseEffectInfo
import io.LuckyGiftRewardEffect
import app.view.ResourceUtils

class LuckyGiftRewardEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EffectView2 {

    /**
     * The inflated layout is attached to this view, and its root is the part that is translated.
     */
    private val binding = LuckyGiftRewardBinding.inflate(LayoutInflater.from(context), this, true)

    override fun play(info: BaseEffectInfo<out EffectView2>?, callback: EffectCallback?) {
        // A null or different effect type reports error code 100 and skips both the animation and
        // onComplete.
        val luckyGiftRewardEffect = info as? LuckyGiftRewardEffect ?: run {
            callback?.onError(100)
            return
        }
        val userName = luckyGiftRewardEffect.rewardNotify.userInfo.name
        binding.avatar.setImageUrl(luckyGiftRewardEffect.rewardNotify.userInfo.url)
        // Unlike the high-potential banner, the string is set directly without passing through
        // TextUtil.formatText.
        binding.rewardTv.text = ResourceUtils.getString(
            R.string.common_lucky_congratulations_gift_reward, userName,
            luckyGiftRewardEffect.rewardNotify.giftInfo.name, luckyGiftRewardEffect.rewardNotify.lotteryRatio
        )
        val width = ScreenUtils.getScreenWidth()
        // With a screen width of 720 the start is 720 in left-to-right layout and -720 in
        // right-to-left, and the exit uses the negated value.
        val startX = if (ScreenUtils.isRtl()) -width.toFloat() else width.toFloat()
        binding.root.translationX = startX
        // Slide in, hold, then slide out to the opposite side.
        binding.root.animate().translationX(0F).setDuration(300).withEndAction {
            // Only a duration is set, so this acts as a 4000 ms pause, and the full sequence takes
            // 4600 ms.
            binding.root.animate().setDuration(4000).withEndAction {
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
     * Both are empty, so calling them leaves a running animation and its final onComplete in
     * place.
     */
    override fun pause() {
    }

    override fun stop() {
    }
}
