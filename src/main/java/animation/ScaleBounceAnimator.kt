/*
 * Plays entrance, bounce, pulse and exit animations on one View. show resets the view, then runs a
 * short fade-in scale-up followed by a three-step scale bounce. hide scales down and fades out,
 * then sets the view GONE, and pulse gives a brief 5% scale bump. Each public entry point reposts
 * itself to the main thread when called from another thread. currentAnimator holds the show or
 * hide set so the next call can cancel it, and skipPulse makes the first pulse after show or hide
 * do nothing.
 */
package animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

public class ScaleBounceAnimator(
    private val targetView: View
) {
    // 动画参数定义
    private var baseScale = 0f    // 初始缩放值
    /**
     * The show stage ends at this value and the bounce stage starts from it, so the two join
     * without a jump.
     */
    private val peakScale = 1.2f      // 峰值缩放
    private val rebound1Scale = 0.9f  // 第一次回弹值
    private val rebound2Scale = 1.1f  // 第二次回弹值
    /**
     * hide starts from this value, which assumes the view rests at 1.0 after show.
     */
    private val finalScale = 1.0f     // 稳定状态缩放值

    // 时间分配
    private val showDuration = 120L   // 出现阶段
    /**
     * The bounce time is split equally over three steps, 480 / 3 = 160 ms each, so a full show
     * runs 120 + 480 = 600 ms.
     */
    private val bounceDuration = 480L // 回弹阶段
    private val disappearDuration = 200L  // 消失动画时长
    // 消失时终值比例
    private var disappearEndScale = 0f

    // 动画实例
    private var currentAnimator: AnimatorSet? = null
    // 插值器
    private val linearOutSlowInInterpolator = LinearOutSlowInInterpolator()
    private val overshootInterpolator = OvershootInterpolator(0.5f)
    private val linearInterpolator = LinearInterpolator()
    private val fastOutSlowInInterpolator = FastOutSlowInInterpolator()

    // 标记是否需要跳过下一次pulse（用于show和pulse的一次性跳过）
    private var skipPulse: Boolean = true
    // 主线程Handler，用于主线程调度
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 构建第一阶段动画（0.12秒）：缩放至峰值 + 透明度从0到1
     */
    private fun buildShowAnimator(): AnimatorSet {
        // 缩放动画（X/Y轴）
        val scaleX = ObjectAnimator.ofFloat(
            targetView,
            "scaleX",
            baseScale,
            peakScale
        )
        val scaleY = ObjectAnimator.ofFloat(targetView, "scaleY", baseScale, peakScale)

        // 透明度动画（从0到1）
        val alphaAnimator = ObjectAnimator.ofFloat(targetView, "alpha", 0f, 1f)

        // 应用插值器
        scaleX.interpolator = linearOutSlowInInterpolator
        scaleY.interpolator = linearOutSlowInInterpolator
        alphaAnimator.interpolator = linearInterpolator

        // 组合动画
        return AnimatorSet().apply {
            playTogether(scaleX, scaleY, alphaAnimator)
            // A duration set on the AnimatorSet overrides each child's duration, so scale and
            // alpha all run the full 120 ms and finish together.
            this.duration = showDuration
        }
    }

    /**
     * 构建第二阶段动画（0.48秒）：峰值1.2→回弹0.9→回弹1.1→稳定1.0
     */
    private fun buildBounceAnimator(): AnimatorSet {

        val bounceAnimator = AnimatorSet()

        // 回弹1：峰值→0.9
        val rebound1X = ObjectAnimator.ofFloat(
            targetView,
            "scaleX",
            peakScale,
            rebound1Scale
        ).apply {
            duration = bounceDuration / 3
            // The overshoot interpolator carries the value past its end before settling, so the
            // scale briefly dips below 0.9.
            interpolator = OvershootInterpolator(0.8f)  // 强回弹
        }
        val rebound1Y =
            ObjectAnimator.ofFloat(targetView, "scaleY", peakScale, rebound1Scale).apply {
                duration = bounceDuration / 3
                interpolator = OvershootInterpolator(0.8f)
            }

        // 回弹2：0.9→1.1
        val rebound2X = ObjectAnimator.ofFloat(
            targetView,
            "scaleX",
            rebound1Scale,
            rebound2Scale
        ).apply {
            duration = bounceDuration / 3
            // The lower tension gives a smaller overshoot, so the scale passes 1.1 only slightly.
            interpolator = OvershootInterpolator(0.6f)  // 次强回弹
        }
        val rebound2Y = ObjectAnimator.ofFloat(
            targetView,
            "scaleY", rebound1Scale, rebound2Scale
        ).apply {
            duration = bounceDuration / 3
            interpolator = OvershootInterpolator(0.6f)
        }

        // 回弹3：1.1→1.0（无回弹）
        val rebound3X = ObjectAnimator.ofFloat(
            targetView,
            "scaleX",
            rebound2Scale,
            finalScale
        ).apply {
            duration = bounceDuration / 3
            // This last step has no overshoot, so the view settles exactly on 1.0.
            interpolator = fastOutSlowInInterpolator  // 平滑稳定
        }
        val rebound3Y = ObjectAnimator.ofFloat(
            targetView,
            "scaleY",
            rebound2Scale,
            finalScale
        ).apply {
            duration = bounceDuration / 3
            interpolator = fastOutSlowInInterpolator
        }

        // 组合三阶段子动画（同时执行X/Y轴的当前阶段）
        bounceAnimator.playSequentially(
            AnimatorSet().apply { playTogether(rebound1X, rebound1Y) },
            AnimatorSet().apply { playTogether(rebound2X, rebound2Y) },
            AnimatorSet().apply { playTogether(rebound3X, rebound3Y) }
        )

        return bounceAnimator
    }

    /**
     * 清除所有延迟任务并取消当前动画
     */
    public fun cancelAll() {
        // Passing null drops every pending post on this handler, including show, hide or pulse
        // calls reposted from other threads.
        mainHandler.removeCallbacksAndMessages(null)
        // If this runs off the main thread, the cancel is reposted after the clear above, so it
        // still runs.
        cancelCurrentAnimation()
    }

    /**
     * 播放完整动画（自动在主线程执行，保证线程安全）
     * @param onAnimationEnd 动画最终结束回调（在主线程回调）
     */
    public fun show(onAnimationEnd: (() -> Unit)? = null) {
        // Off the main thread the call is reposted and returns at once, so the animation starts
        // later and asynchronously.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post {
                show(onAnimationEnd)
            }
            return
        }

        skipPulse = true // show时标记下次pulse只做状态同步

        // 取消当前动画，重置View状态
        currentAnimator?.cancel()
        // The view is reset after the previous animator is cancelled. A running hide that is
        // cancelled still runs its end listener and sets the view GONE, and setting VISIBLE here
        // undoes that.
        targetView.apply {
            alpha = 0f
            scaleX = baseScale
            scaleY = baseScale
            visibility = View.VISIBLE
        }

        // 构建顺序动画：第一阶段+第二阶段
        val stage1 = buildShowAnimator()
        val stage2 = buildBounceAnimator()
        currentAnimator = AnimatorSet().apply {
            // The bounce starts only after the 120 ms show stage ends.
            playSequentially(stage1, stage2)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Android's Animator.cancel also reaches onAnimationEnd, so this callback runs
                    // when a later show, hide or cancel interrupts the animation too.
                    onAnimationEnd?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        currentAnimator?.start()
    }

    /**
     * 消失动画（缩放至终点比例并淡出，主线程安全）
     * @param onAnimationEnd 动画结束回调
     */
    public fun hide(onAnimationEnd: (() -> Unit)? = null) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { hide(onAnimationEnd) }
            return
        }
        currentAnimator?.cancel()

        // The scale starts from finalScale whatever the current scale is, so hiding mid-show jumps
        // to 1.0 first.
        val disappearX = ObjectAnimator.ofFloat(
            targetView,
            "scaleX",
            finalScale,
            disappearEndScale
        )
        val disappearY = ObjectAnimator.ofFloat(
            targetView,
            "scaleY",
            finalScale,
            disappearEndScale
        )
        val alphaOut = ObjectAnimator.ofFloat(targetView, "alpha", 1f, 0f)

        currentAnimator = AnimatorSet().apply {
            playTogether(disappearX, disappearY, alphaOut)
            duration = disappearDuration
            interpolator = LinearOutSlowInInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // This also runs on cancel, so an interrupted hide still leaves the view GONE.
                    targetView.visibility = View.GONE
                    onAnimationEnd?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }

        // 下次pulse只做状态同步
        skipPulse = true
    }

    /**
     * 单次放大缩小的脉冲动画（主线程安全）
     */
    public fun pulse() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { pulse() }
            return
        }
        // The first pulse after show or hide only clears the flag and returns without animating.
        if (skipPulse) { // 跳过第一次pulse，只做状态同步
            skipPulse = false
            return
        }
        // The scale goes 1 to 1.05 and back to 1 within 100 ms, which assumes the view rests at
        // 1.0.
        val pulseX = ObjectAnimator.ofFloat(targetView, "scaleX", 1f, 1.05f, 1f)
        val pulseY = ObjectAnimator.ofFloat(targetView, "scaleY", 1f, 1.05f, 1f)
        val pulseAnimator = AnimatorSet().apply {
            playTogether(pulseX, pulseY)
            duration = 100L
            interpolator = fastOutSlowInInterpolator
        }
        // The pulse set is not kept in currentAnimator, so cancelAll, show and hide do not stop
        // it.
        pulseAnimator.start()
    }

    /**
     * 取消当前动画（主线程安全）
     */
    public fun cancelCurrentAnimation() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { cancelCurrentAnimation() }
            return
        }
        currentAnimator?.cancel()
    }
}
