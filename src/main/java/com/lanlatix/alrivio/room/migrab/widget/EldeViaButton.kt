/*
 * A button that counts down whole seconds before it becomes clickable, while a separate progress
 * bar drains over its own window. countDownToClick is the entry point. It first calls reset to
 * drop posted ticks and the running animator, then sets endTimeMillis and finishTimeMillis, which
 * the runnables read later. scheduleCountdown posts refreshRunnable ticks, and each tick calls
 * updateCountdownText, which switches between the number state and the clickable label state. The
 * progress bar starts at once or, after a delay, through progressRunnable. Detaching cancels the
 * ticks and the animator.
 */
package com.lanlatix.alrivio.room.migrab.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.EldeViaButtonBinding
import com.lanlatix.frame.util.setOnDebounceClickListener
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.invisible
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.module.eldevia.EldeViaModule
import com.lanlatix.alrivio.module.eldevia.data.EldeViaSound
import com.lanlatix.alrivio.room.R
import kotlin.math.ceil
import unitconvert.UnitConverter

class EldeViaButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: EldeViaButtonBinding = EldeViaButtonBinding.inflate(LayoutInflater.from(context), this)

    private var label: String? = null
    private var clickCallback: (() -> Unit)? = null
    private var endTimeMillis: Long = 0

    private val refreshRunnable = Runnable {
        if (isAttachedToWindow) {
            updateCountdownText()
        }
    }

    private val progressRunnable = Runnable {
        if (isAttachedToWindow) {
            // The remaining time is read from the clock when the runnable fires, so time lost to
            // the posting delay is not counted twice.
            startProgressAnimation(finishTimeMillis - System.currentTimeMillis())
        }
    }

    init {
        if (!isInEditMode) {
            val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.EldeViaButton, 0, 0)
            // When the attribute is absent, the default is 45 units converted through
            // UnitConverter. The value is already in pixels, so it is applied with
            // COMPLEX_UNIT_PX.
            val textSize: Int = typedArray.getDimensionPixelSize(R.styleable.EldeViaButton_textSize, UnitConverter.roundIntToInt(45))
            binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            typedArray.recycle()
        }
    }

    /**
     * duration, extraTime and delay are in seconds and are multiplied by 1000. A duration of zero
     * or less makes the button clickable at once with the label shown.
     */
    fun countDownToClick(duration: Long,
                         label: String?,
                         extraTime: Long,
                         delay: Long,
                         showFinishBtn: Boolean = false,
                         click: () -> Unit) {
        reset()
        val startTimeMillis = System.currentTimeMillis()
        endTimeMillis = System.currentTimeMillis() + duration * 1000
        this@EldeViaButton.label = label
        clickCallback = click
        when {
            // 无倒计时定时器
            duration <= 0 -> {
                isClickable = true
                setText(label)
                binding.background.invisible()
                binding.svgaBackground.visible()
                setOnDebounceClickListener(1000L) {
                    click.invoke()
                    EldeViaModule.playEldeViaSound(EldeViaSound.BUTTON)
                    pulseAnimator.start() // 播放点击动画
                }
            }
            // 有倒计时定时器
            else -> {
                isClickable = false
                binding.background.visible()
                binding.svgaBackground.gone()
                setOnDebounceClickListener(1000L) {
                    // In the countdown branch, showFinishBtn makes a tap hide the button instead
                    // of running the callback.
                    if (showFinishBtn) {
                        gone()
                    } else {
                        click.invoke()
                        EldeViaModule.playEldeViaSound(EldeViaSound.BUTTON)
                        pulseAnimator.start() // 播放点击动画
                    }
                }
                updateCountdownText()
                // For example, duration 3 gives about 3000 ms here, which scheduleCountdown splits
                // into one-second ticks.
                val roundTimeMillis = endTimeMillis - System.currentTimeMillis()
                scheduleCountdown(roundTimeMillis)
            }
        }
        // Example: delay 2 and extraTime 5 mean the bar appears after 2 s and drains over the
        // remaining 5 s.
        finishTimeMillis = startTimeMillis + delay * 1000 + extraTime * 1000
        if (delay > 0) {
            postDelayed(progressRunnable, delay * 1000L)
        } else {
            startProgressAnimation(finishTimeMillis - System.currentTimeMillis())
        }
    }

    fun startProgressAnimation(finishBtnCountdownMillis: Long) {
        progressAnimator?.cancel()
        // A window that has already elapsed, or is zero, just hides the bar.
        if (finishBtnCountdownMillis <= 0) {
            binding.progressBar.gone()
        } else {
            // 初始化动画，设置为从总长度缩短到 0
            binding.progressBar.visible()
            // Max and start value are both the window length, so the bar begins full and counts
            // down to 0 over that many milliseconds.
            binding.progressBar.max = (finishBtnCountdownMillis.toInt())
            progressAnimator = ValueAnimator.ofInt(finishBtnCountdownMillis.toInt(), 0).apply {
                addUpdateListener { valueAnimator ->
                    (valueAnimator.animatedValue as Int).let { value ->
                        binding.progressBar.progress = value
                        // The bar is hidden once the value reaches 16 or less, without waiting for
                        // 0.
                        if (value <= 16) {
                            binding.progressBar.gone()
                        }
                    }
                }
                duration = finishBtnCountdownMillis
                start()  // 启动动画
            }
        }
    }


    private fun scheduleCountdown(millis: Long) {
        // Little or no time left is handled like the end of the countdown, and no ticks are
        // posted.
        if (millis <= 16) {
            isClickable = true
            binding.background.invisible()
            binding.svgaBackground.visible()
            setText(label)
            // 提前停止刷新
            return
        }
        val intervalMs: Long = 1000 // 1秒的间隔时间
        val remainder = millis % intervalMs
        // Ticks land on whole-second boundaries before the end. With millis 3400 the remainder is
        // 400 and times is 3, so ticks fire at 400, 1400, 2400 and 3400 ms. The last tick finds
        // under 16 ms left and shows the label.
        postDelayed(refreshRunnable, remainder)  // 延迟remainder执行
        val times = millis / intervalMs
        if (times >= 1) {
            for (i in 1..times) {
                postDelayed(refreshRunnable, i * intervalMs + remainder)  // 每秒执行一次
            }
        }
    }

    fun updateCountdownText() {
        val millisUntilFinished = endTimeMillis - System.currentTimeMillis()
        if (millisUntilFinished < 16) {
            isClickable = true
            binding.background.invisible()
            binding.svgaBackground.visible()
            setText(label)
        } else {
            isClickable = false
            binding.background.visible()
            binding.svgaBackground.gone()
            // Partial seconds round up: 2001 ms shows 3, and 2000 ms shows 2.
            val seconds = ceil(millisUntilFinished / 1000f).toInt()
            setText(seconds.toString())
        }
    }

    private fun setText(text: String?) {
        // The text is padded with one space on each side, so a null label shows just the two
        // spaces.
        binding.textView.text = " ${text.orEmpty()} "
    }

    /**
     * The tap pulse shrinks to 0.92, grows to 1.06, then settles back to 1.0 on both axes.
     */
    private val pulseAnimator: AnimatorSet = AnimatorSet().apply {
        val scaleUpX = ObjectAnimator.ofFloat(this@EldeViaButton, View.SCALE_X, 0.92f, 1.06f)
        val scaleUpY = ObjectAnimator.ofFloat(this@EldeViaButton, View.SCALE_Y, 0.92f, 1.06f)
        val scaleDownX = ObjectAnimator.ofFloat(this@EldeViaButton, View.SCALE_X, 1.06f, 1.0f)
        val scaleDownY = ObjectAnimator.ofFloat(this@EldeViaButton, View.SCALE_Y, 1.06f, 1.0f)
        playSequentially(
            AnimatorSet().apply {
                playTogether(scaleUpX, scaleUpY)
                duration = 100L
            },
            AnimatorSet().apply {
                playTogether(scaleDownX, scaleDownY)
                duration = 100L
            }
        )
        duration = 200L
    }

    /**
     * Clearing every posted runnable and the animator keeps ticks from an earlier call from
     * overwriting a new countdown. Views are hidden only while attached.
     */
    private fun reset() {
        if (isAttachedToWindow) {
            binding.progressBar.gone()
            binding.svgaBackground.gone()
        }
        removeCallbacks(refreshRunnable)
        removeCallbacks(progressRunnable)
        progressAnimator?.cancel()
        label = null
        clickCallback = null
        endTimeMillis = 0
        finishTimeMillis = 0
    }

    private var progressAnimator: ValueAnimator? = null
    private var finishTimeMillis: Long = 0

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // progressRunnable is not removed here, but its own attachment check keeps it from
        // starting the animation while detached.
        removeCallbacks(refreshRunnable)
        progressAnimator?.cancel()
    }

    companion object
}
