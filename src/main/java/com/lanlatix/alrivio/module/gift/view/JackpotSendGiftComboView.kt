/*
 * A jackpot-style combo send button. It supplies the base combo view's button, progress ring, tip
 * and icon from its own inflated layout, and adds effects on top of them. When a combo starts, it
 * loops a background clip, an idle glow blink and a title pulse. Each click or tick plays a coin
 * clip and, for lucky gifts, a coin sound. Press and pop calls run short scale bounces, a ripple
 * flash and a fade of the comboIvDown image. The flash and the fade each fold requests made while
 * they are running into a single replay. showWinRatio flies a multiplier label out of the button
 * centre. Reset and detach cancel these effects.
 */
package com.lanlatix.alrivio.module.gift.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import app.ui.binding.ComboJackpotBinding
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.widget.progress.CircleProgressBar
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.CommonSwitchDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import effectconfig.EffectConfig

class JackpotSendGiftComboView constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseSendGiftComboView(context, attrs) {

    private val binding: ComboJackpotBinding =
        ComboJackpotBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Posted 3000ms after each showWinRatio call and removed before every new call, so an older
     * timer never hides a newer label early.
     */
    private val hideTipRunnable = Runnable { fadeOutWinRatio() }

    private var blinkAnimator: ObjectAnimator? = null
    private var pulseAnimator: ValueAnimator? = null
    private var tipAnimatorSet: AnimatorSet? = null
    private var fadeAnimatorSet: AnimatorSet? = null
    /**
     * fadeRunning and fadePending gate playFlash. Any number of requests made while a flash runs
     * collapse into one follow-up flash.
     */
    private var fadeRunning = false
    private var fadePending = false
    private var ivDownAnimatorSet: AnimatorSet? = null
    /**
     * Same gate as the flash, applied to showComboIvDown.
     */
    private var ivDownRunning = false
    private var ivDownPending = false
    /**
     * The label's laid-out position, captured once by the post in init. Until that runs, both
     * values are 0, so an earlier showWinRatio would fly the label toward 0,0.
     */
    private var tipOriginX = 0f
    private var tipOriginY = 0f
    /**
     * Defaults to true, so the sound check runs until setIsLuckyGift(false) is called.
     */
    private var isLuckyGift = true

    private fun recordTipOrigin() {
        tipOriginX = binding.winRatioText.x
        tipOriginY = binding.winRatioText.y
    }

    /**
     * 计算提示视图居中于按钮时的坐标（返回一对 x,y）
     */
    private fun computeCenteredOffset(
        button: View, tipView: View
    ): Pair<Float, Float> {
        // Example: a button at x=100 with width 80 has its centre at 140. A tip 40 wide therefore
        // gets x=120.
        val btnCenterX = button.x + button.width / 2f
        val btnCenterY = button.y + button.height / 2f
        val x = btnCenterX - tipView.width / 2f
        val y = btnCenterY - tipView.height / 2f
        return x to y
    }

    /**
     * 逐渐淡出中奖倍数提示文本
     */
    private fun fadeOutWinRatio() {
        binding.winRatioText.animate()
            .alpha(0f)
            .setDuration(200)
            .withEndAction {
                hideWinRatio()
            }
            .start()
    }

    /**
     * 隐藏中奖倍数提示文本
     */
    private fun hideWinRatio() {
        binding.winRatioText.hide()
    }

    /**
     * 播放 Lucky Gift 音乐
     */
    private fun playLuckyGiftSound() {
        // The sound plays only when the gift is lucky and the self user's
        // ENABLE_LUCKY_GIFT_COMBO_MUSIC decoration is a CommonSwitchDecor that is open. Any other
        // decoration type, or none, stays silent.
        if (isLuckyGift) {
            val module = ProfileModule
            val selfUid = module.getSelfUserId()
            val decor = module.getDecoration(selfUid, DecorType.ENABLE_LUCKY_GIFT_COMBO_MUSIC)
            if (decor != null && decor is CommonSwitchDecor) {
                if (decor.isOpen()) {
                    App.instance.soundPlayer
                        .playWithOptions("lucky_gift_coin.mp3", SoundType.SOUND, SoundPriority.NORMAL, 0, PlayerType.SOUND_POOL)
                }
            }
        }
    }

    /**
     *  播放金币动画
     */
    private fun playCoinAnimation() {
        val view: WeAnimView = binding.jackpotCoinAnim
        // The config is set again on every call, before show and setAsset. With loopCount 1 and
        // hideOnFinish, every click or tick replays the coin clip once and lets it hide itself.
        view.setConfig(
            EffectConfig(
                loopCount = 1,  // 只播放一次金币动画
                scaleType = ImageView.ScaleType.FIT_CENTER,
                hideOnFinish = true,
            )
        )
        view.show()
        view.setAsset(coinAnimPath)
        view.pausePlay()
    }

    /**
     * 显示中奖倍数提示
     * @param count 中奖倍数
     */
    fun showWinRatio(count: Int) {
        // Clears the pending hide, the running flight and any running fade first, so that repeated
        // wins restart the label from the button centre.
        removeCallbacks(hideTipRunnable)
        tipAnimatorSet?.cancel()
        binding.winRatioText.animate().cancel()
        val tipView = binding.winRatioText
        val buttonView = binding.comboButton

        val originX = tipOriginX
        val originY = tipOriginY
        val (centerX, centerY) = computeCenteredOffset(buttonView, tipView)

        tipView.text = "x$count "
        tipView.alpha = 1f
        tipView.x = centerX
        tipView.y = centerY
        // Starts at half size over the button centre. Phase one grows it to full size while it
        // travels.
        tipView.scaleX = 0.5f
        tipView.scaleY = 0.5f
        tipView.show()

        // 动画一：从按钮中心飞向原点位置并放大（300ms）
        val elasticRatio = 1.12f
        // Example: if originX is 20 and centerX is 120, deltaX is -100. Phase one ends at 8, which
        // is 112% of the way. Phase two starts at 7, which is 113%, and overshoots back to 20.
        val deltaX = originX - centerX
        val deltaY = originY - centerY
        val animateToOriginX =
            ObjectAnimator.ofFloat(tipView, View.X, centerX, centerX + deltaX * elasticRatio)
        val animateToOriginY =
            ObjectAnimator.ofFloat(tipView, View.Y, centerY, centerY + deltaY * elasticRatio)
        val animateScaleInX =
            ObjectAnimator.ofFloat(tipView, "scaleX", 0.5f, 1f)
        val animateScaleInY =
            ObjectAnimator.ofFloat(tipView, "scaleY", 0.5f, 1f)

        val scaleUpSet = AnimatorSet().apply {
            playTogether(
                animateToOriginX, animateToOriginY, animateScaleInX, animateScaleInY
            )
            duration = 300
        }

        // 动画二：拉长再回弹到原点（900ms，OvershootInterpolator）
        val animateBackX = ObjectAnimator.ofFloat(
            tipView, View.X, centerX + deltaX * 1.13f, originX
        ).apply { interpolator = OvershootInterpolator(2f) }
        val animateBackY = ObjectAnimator.ofFloat(
            tipView, View.Y, centerY + deltaY * 1.13f, originY
        ).apply { interpolator = OvershootInterpolator(2f) }
        val overshootSet = AnimatorSet().apply {
            playTogether(animateBackX, animateBackY)
            duration = 900
        }

        // Runs the 300ms flight and the 900ms overshoot one after another, 1.2s in total. The
        // label is then held until the 3000ms hide timer fades it.
        val finalSet = AnimatorSet().apply {
            playSequentially(scaleUpSet, overshootSet)
        }

        finalSet.start()
        tipAnimatorSet = finalSet
        postDelayed(hideTipRunnable, 3000)
    }

    override fun onComboClicked() {
        // Lucky Gift 音效
        playLuckyGiftSound()
        // 播放金币动画
        playCoinAnimation()
    }

    override fun onComboTick() {
        // Lucky Gift 音效
        playLuckyGiftSound()
        // 播放金币动画
        playCoinAnimation()
    }

    /**
     * 弹出按钮并播放点击动画
     */
    override fun popComboButton() {
        // Runs only while this view is visible. Compared with animateComboPulse, it settles the
        // button over 200ms instead of bouncing it, and it does not vibrate.
        if (this.visibility == VISIBLE) {
            show()
            resetComboButtonScale()
            pressComboTip()
            playFlash()
            pressComboIv()
        }
    }

    /**
     * 点击按钮进行缩放弹性回弹动画
     */
    private fun pressComboButton() {
        // Button bounce: it snaps to 0.9, grows to 1.0 in 90ms, then shrinkComboButton returns it
        // to 0.9 in another 90ms. The existing animation is cancelled first, so that rapid presses
        // restart from 0.9 instead of stacking.
        binding.comboButton.animate().cancel()
        binding.comboButton.scaleX = 0.9f
        binding.comboButton.scaleY = 0.9f
        binding.comboButton.animate()
            .scaleX(1.0f)
            .scaleY(1.0f)
            .setDuration(90)
            .withEndAction { shrinkComboButton() }
            .start()
        showComboIvDown()
    }

    /**
     * 提示文本放大再恢复
     */
    private fun pressComboTip() {
        // Tip pop: the text scales from 1.0 to 1.15 in 50ms, then growComboTip brings it back to
        // 1.0 in 50ms.
        binding.comboTipText.animate().cancel()
        binding.comboTipText.scaleX = 1.0f
        binding.comboTipText.scaleY = 1.0f
        binding.comboTipText.animate()
            .scaleX(1.15f)
            .scaleY(1.15f)
            .setDuration(50)
            .withEndAction { growComboTip() }
            .start()
    }

    /**
     * 恢复中间box
     */
    private fun restorePulseScale() {
        binding.titleIv.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(100)
            .start()
    }

    /**
     * comboIvDown 淡入再淡出
     */
    private fun showComboIvDown() {
        // A request made mid-fade is only flagged. The end listener replays it once, however many
        // requests arrived.
        if (ivDownRunning) {
            ivDownPending = true
            return
        }
        ivDownRunning = true
        ivDownPending = false
        val iv = getComboIvDown()
        iv.visibility = VISIBLE
        iv.alpha = 0f
        val alphaIn = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200
            addUpdateListener { animation ->
                val ratio = animation.animatedFraction
                // Triangle fade over 200ms: alpha rises from 0 to 1 over the first half and falls
                // back to 0 over the second. For example, fraction 0.25 gives 0.5 and fraction
                // 0.75 gives 0.5.
                iv.alpha = if (ratio <= 0.5f) ratio / 0.5f else 1f - (ratio - 0.5f) / 0.5f
            }
        }
        val set = AnimatorSet().apply {
            play(alphaIn)
            addListener(object : AnimatorListenerAdapter() {
                // AnimatorSet also calls onAnimationEnd on cancel, so this cleanup runs when the
                // fade is cancelled too. That is why onComboDetached clears ivDownPending before
                // it cancels.
                override fun onAnimationEnd(animation: Animator) {
                    iv.visibility = GONE
                    iv.alpha = 1f
                    ivDownRunning = false
                    ivDownAnimatorSet = null
                    if (ivDownPending) {
                        resumePendingIvDown()
                    }
                }
            })
        }

        set.start()
        ivDownAnimatorSet = set
    }

    private fun resumePendingIvDown() {
        showComboIvDown()
    }

    /**
     * 重置组合按钮的缩放状态
     */
    private fun resetComboButtonScale() {
        // Unlike pressComboButton, this grows from 0.9 to 1.0 over 200ms and stays at 1.0, with no
        // shrink back.
        binding.comboButton.animate().cancel()
        binding.comboButton.scaleX = 0.9f
        binding.comboButton.scaleY = 0.9f
        binding.comboButton.animate()
            .scaleX(1.0f)
            .scaleY(1.0f)
            .setDuration(200)
            .start()
        showComboIvDown()
    }

    /**
     * 触发 combo 强调脉动动画
     */
    override fun animateComboPulse() {
        // Runs only while this view is visible. It chains the button bounce, tip pop, flash and
        // title press, then vibrates.
        if (this.visibility == VISIBLE) {
            pressComboButton()
            pressComboTip()
            playFlash()
            pressComboIv()
            vibrate()
        }
    }

    /**
     * 动画（提示文本恢复原大小）
     */
    private fun growComboTip() {
        binding.comboTipText.animate()
            .scaleX(1.0f)
            .scaleY(1.0f)
            .setDuration(50)
            .start()
    }

    /**
     * 按钮缩回 0.9 倍
     */
    private fun shrinkComboButton() {
        binding.comboButton.animate()
            .scaleX(0.9f)
            .scaleY(0.9f)
            .setDuration(90)
            .start()
    }

    /**
     * 逐渐淡出 → 1→0.8f→0
     */
    private fun updateFlashAlpha(animator: ValueAnimator) {
        val ratio = animator.animatedFraction
        val alpha = when {
            // Alpha goes from 1 to 0.8 over the first 70% and then to 0 by the end. Both branches
            // give 0.8 at 0.7. For example, fraction 0.35 gives 0.9 and fraction 0.85 gives 0.4.
            ratio <= 0.7f -> 1f - (ratio / 0.7f) * 0.2f
            else -> 0.8f * (1f - (ratio - 0.7f) / 0.3f)
        }
        binding.clickRipple.alpha = alpha
    }

    /**
     * 逐渐放大
     */
    private fun updateFlashScale(animator: ValueAnimator) {
        val ratio = animator.animatedFraction
        // 0.6→0.9→1.2 ，分段非全程匀速
        val scale = when {
            // The scale grows fast in the first 30% and slower afterwards. For example, fraction
            // 0.15 gives 0.75, fraction 0.3 gives 0.9, and fraction 1 gives 1.2.
            ratio <= 0.3f -> 0.6f + (ratio / 0.3f) * 0.3f
            else -> 0.9f + ((ratio - 0.3f) / 0.7f) * 0.3f
        }
        binding.clickRipple.scaleX = scale
        binding.clickRipple.scaleY = scale
    }

    /**
     * 播放爆炸动画
     */
    private fun playFlash() {
        // Uses the same collapse-to-one replay gate as showComboIvDown, with fadeRunning and
        // fadePending.
        if (fadeRunning) {
            fadePending = true
            return
        }
        fadeRunning = true
        fadePending = false
        // Resets the ripple to its starting values, because the previous flash ended at alpha 0
        // and scale 1.2.
        binding.clickRipple.scaleX = 0.6f
        binding.clickRipple.scaleY = 0.6f
        binding.clickRipple.alpha = 1f
        val scaleAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 333
            addUpdateListener { animator ->
                updateFlashScale(animator)
            }
        }
        val alphaAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 333
            addUpdateListener { animator ->
                updateFlashAlpha(animator)
            }
        }
        val set = AnimatorSet().apply {
            playTogether(scaleAnim, alphaAnim)
            addListener(object : AnimatorListenerAdapter() {
                // This also runs on cancel. onComboDetached clears fadePending before it cancels,
                // so a cancelled flash does not restart.
                override fun onAnimationEnd(animation: Animator) {
                    binding.clickRipple.alpha = 0f
                    fadeRunning = false
                    fadeAnimatorSet = null
                    if (fadePending) {
                        resumePendingFade()
                    }
                }
            })
        }

        set.start()
        fadeAnimatorSet = set
    }

    private fun resumePendingFade() {
        playFlash()
    }

    /**
     * 中间图标先缩小再恢复
     */
    private fun pressComboIv() {
        binding.titleIv.animate().cancel()
        binding.titleIv.scaleX = 1.0f
        binding.titleIv.scaleY = 1.0f
        binding.titleIv.animate()
            .scaleX(0.9f)
            .scaleY(0.9f)
            .setDuration(100)
            .withEndAction { restorePulseScale() }
            .start()
    }

    /**
     * 开始闪烁动画：使用 idleGlow alpha ObjectAnimator
     */
    private fun startBlink() {
        // Cancels any existing blink first, so that repeated combo starts never run two infinite
        // animators on idleGlow.
        stopBlink()
        val blink = ObjectAnimator.ofFloat(binding.idleGlow, "alpha", 0.35f, 1f, 0.35f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
        blink.start()
        blinkAnimator = blink
    }

    /**
     * 开始脉动动画：使用 titleIv 的 scaleX/scaleY，模拟圆形脉动
     */
    private fun startPulse() {
        // Stops the previous pulse, which also resets the scale to 1.014, the value the loop
        // begins at.
        stopPulse()
        val scale = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                updatePulseScale(animator)
            }
        }
        scale.start()
        pulseAnimator = scale
    }

    /**
     * 脉动缩放：1.014→1.08→1.0→1.014，分段变化
     */
    private fun updatePulseScale(animator: ValueAnimator) {
        val ratio = animator.animatedFraction
        val scale = when {
            // The scale goes 1.014 → 1.08 → 1.0 → 1.014 across one 1000ms loop. It ends where it
            // starts, so repeats are seamless. For example, fraction 0.8666667 gives 1.08 - 0.08 =
            // 1.0.
            ratio <= 0.36666667f -> ratio / 0.36666667f * 0.065999985f + 1.014f
            ratio <= 0.8666667f -> 1.08f - (ratio - 0.36666667f) / 0.5f * 0.08000004f
            else -> (ratio - 0.8666667f) / 0.13333334f * 0.014000058f + 1f
        }
        binding.titleIv.scaleX = scale
        binding.titleIv.scaleY = scale
    }

    /**
     * 结束脉动动画
     */
    private fun stopPulse() {
        pulseAnimator?.cancel()
        pulseAnimator = null
        // 1.014 is the pulse's fraction-0 value. A later startPulse therefore begins without a
        // jump.
        binding.titleIv.scaleX = 1.014f
        binding.titleIv.scaleY = 1.014f
    }

    /**
     * Starts the three looping effects. Each one runs until onComboReset or onComboDetached stops
     * it.
     */
    override fun onComboStart(count: Int, time: Long) {
        // 播放背景动画
        playBgAnimation()
        // 开始闪烁动画
        startBlink()
        // 开始脉动动画
        startPulse()
    }

    /**
     * Stops the looping effects and hides the label at once, without the 200ms fade. Any flash,
     * fade or label flight already running is left to finish.
     */
    override fun onComboReset() {
        // 停止所有动画
        stopAllAnimations()
        // 移除隐藏提示的延迟任务
        removeCallbacks(hideTipRunnable)
        // 隐藏中奖倍数提示
        binding.winRatioText.hide()
    }

    override fun onComboDetached() {
        // 停止所有动画
        stopAllAnimations()
        tipAnimatorSet?.cancel()
        // The pending flags are cleared before the cancels below. Otherwise the end listeners,
        // which also fire on cancel, would start a new flash or fade.
        fadePending = false
        ivDownPending = false
        fadeAnimatorSet?.cancel()
        ivDownAnimatorSet?.cancel()
        removeCallbacks(hideTipRunnable)
    }

    private fun stopBlink() {
        blinkAnimator?.cancel()
        blinkAnimator = null
        // 0.35 is the blink's lowest alpha, so the glow rests at its dim value.
        binding.idleGlow.alpha = 0.35f
    }

    /**
     * 停止所有动画（闪烁、脉动、背景动画、金币动画）
     */
    private fun stopAllAnimations() {
        // 停止金币动画和背景动画
        stopCoinAndBgAnimations()
        // 停止闪烁动画
        stopBlink()
        // 停止脉动动画
        stopPulse()
    }

    /**
     * 停止金币动画和背景动画
     */
    private fun stopCoinAndBgAnimations() {
        // Both clips are stopped and hidden. The coin clip may still be showing if it was cut off
        // mid-play.
        val view = binding.jackpotBgAnim
        view.stopPlayback()
        view.hide()
        val coinView = binding.jackpotCoinAnim
        coinView.stopPlayback()
        coinView.hide()
    }

    /**
     * 播放背景动画
     */
    private fun playBgAnimation() {
        val view: WeAnimView = binding.jackpotBgAnim
        // loopCount -1 keeps the background looping until stopCoinAndBgAnimations stops it.
        view.setConfig(
            EffectConfig(
                loopCount = -1, // 无限循环
                scaleType = ImageView.ScaleType.FIT_CENTER,
                hideOnFinish = true,
            )
        )
        view.show()
        view.setAsset(bgAnimPath)
        view.pausePlay()
    }

    companion object {
        private val bgAnimPath: String = "gift_combo_jackpot_bg.tcmp4"
        private val coinAnimPath: String = "gift_combo_jackpot_coin.tcmp4"
    }

    init {
        // Posted so that the label's x and y are read after layout has positioned it, not at
        // construction time.
        binding.winRatioText.post { recordTipOrigin() }
    }

    /**
     * ComboIvDown
     */
    fun getComboIvDown(): ImageView {
        return binding.comboIvDown
    }

    /**
     * 设置是否为 Lucky Gift 类型
     * @param isLuckyGift 是否为 Lucky Gift
     */
    override fun setIsLuckyGift(isLuckyGift: Boolean) {
        this.isLuckyGift = isLuckyGift
    }

    /**
     * These getters give the base combo view its views from this layout.
     */
    override val circleProgress: CircleProgressBar get() = binding.progressBar
    override val comboButton: View get() = binding.comboButton
    override val comboTipTv: View get() = binding.comboTipText
    override val comboIv: ImageView get() = binding.comboIv

}
