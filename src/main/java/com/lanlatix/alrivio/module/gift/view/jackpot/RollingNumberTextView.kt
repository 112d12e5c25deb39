/*
 * Shows a running counter that, on each increment, rolls its digits from the old value to the new
 * one, and can also float a "+X" label and play a shrink-in bounce. Two child text views share the
 * frame. The value view is centred and added first, and the increment view sits at the start edge
 * and draws above it. Callers seed the count with setValue, then call increment. Each call cancels
 * the previous round's animators before starting new ones, so only one roll, one fly and one
 * bounce run at a time, and detaching from the window cancels them all.
 */
package com.lanlatix.alrivio.module.gift.view.jackpot

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import java.util.Locale

/**
 * 滚动数字显示 View
 * 功能：当数字改变时，平滑滚动到目标数字
 */
class RollingNumberTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // 内部 TextView 用于显示数字
    private val valueTextView: AppCompatTextView

    // 增量显示的 TextView
    private val incrementTextView: AppCompatTextView


    // 当前值
    var currentValue: Long = 0
        /**
         * Set to the final sum as soon as increment is called, not once per frame, so it can run
         * ahead of the text shown while a roll is in progress.
         */
        private set
    /**
     * End value of the latest roll. increment uses it to snap the text when a newer call
     * interrupts, and setValue keeps it equal to currentValue.
     */
    private var targetValue: Long = 0

    // 动画相关
    private var valueAnimator: ValueAnimator? = null
    /**
     * Kept so that the next increment or cancelAnimations can stop these sets; each set's end
     * listener clears its own field.
     */
    private var flyAnimatorSet: AnimatorSet? = null
    private var bounceAnimatorSet: AnimatorSet? = null
    /**
     * Durations are in milliseconds; the matching XML attributes replace them in init.
     */
    private var rollDuration: Long = 500L // 数字滚动动画时长
    private var incrementFlyDuration: Long = 600L // 增量飞动画时长


    private var incrementTextColor: Int = ResourceUtils.getColor(R.color.color_FEFA22)
    private var incrementTextSize: Float = 12F
    /**
     * In pixels. A value read from the attribute is already converted, but this default is used as
     * it stands when the attribute is absent.
     */
    private var incrementOffsetY: Float = -16F
    /**
     * When false, and enablePlusFormat is off, formatValue prints the plain number with a trailing
     * space and no suffix.
     */
    var enableFormat: Boolean = true
    // 是否直接显示 "+数字"（不做 K/M/B/T 格式化），默认为 false
    var enablePlusFormat: Boolean = false

    // 加粗和斜体控制
    var textBold: Boolean = false
        set(value) {
            field = value
            // Each style setter reapplies the typeface at once, so the style can be toggled after
            // layout.
            updateValueStyle()
        }
    var textItalic: Boolean = false
        set(value) {
            field = value
            updateValueStyle()
        }

    var incrementTextBold: Boolean = false
        set(value) {
            field = value
            updateIncrementStyle()
        }
    var incrementTextItalic: Boolean = false
        set(value) {
            field = value
            updateIncrementStyle()
        }

    // 是否启用反弹动画
    var enableBounceAnimation: Boolean = false

    init {
        // Turned off so the bounce scale of 2.75 and the label's upward travel can draw outside
        // this frame's bounds.
        clipChildren = false
        clipToPadding = false
        // 创建增量显示的 TextView
        incrementTextView = AppCompatTextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
            }
            visibility = View.INVISIBLE
        }

        // 创建数字显示的 TextView
        valueTextView = AppCompatTextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
        }
        // Added before the increment view so that the floating label draws on top of the number.
        addView(valueTextView)

        addView(incrementTextView)

        // 解析自定义属性
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.RollingNumberTextView,
            0,
            0
        )
        try {
            rollDuration = typedArray.getInteger(
                R.styleable.RollingNumberTextView_rollDuration,
                500
            ).toLong()
            incrementFlyDuration = typedArray.getInteger(
                R.styleable.RollingNumberTextView_incrementFlyDuration,
                600
            ).toLong()
            incrementTextColor = typedArray.getColor(
                R.styleable.RollingNumberTextView_incrementTextColor,
                incrementTextColor
            )
            // getDimension returns pixels, so the default is 12 scaled by scaledDensity and is
            // divided back to sp when applied. For example, scaledDensity 3 gives 36 px and then
            // 12 sp.
            incrementTextSize = typedArray.getDimension(
                R.styleable.RollingNumberTextView_incrementTextSize,
                incrementTextSize * typedArray.resources.displayMetrics.scaledDensity
            )
            incrementOffsetY = typedArray.getDimension(
                R.styleable.RollingNumberTextView_incrementOffsetY,
                incrementOffsetY
            )

            val textColor = typedArray.getColor(
                R.styleable.RollingNumberTextView_android_textColor,
                Color.WHITE
            )
            val textSize = typedArray.getDimension(
                R.styleable.RollingNumberTextView_android_textSize,
                14f * typedArray.resources.displayMetrics.scaledDensity
            )
            // 读取加粗斜体属性
            textBold = typedArray.getBoolean(
                R.styleable.RollingNumberTextView_textBold,
                false
            )
            // These setters call the style updaters straight away, which relies on both text views
            // having been created above.
            textItalic = typedArray.getBoolean(
                R.styleable.RollingNumberTextView_textItalic,
                false
            )
            incrementTextBold = typedArray.getBoolean(R.styleable.RollingNumberTextView_incrementTextBold, false)
            incrementTextItalic = typedArray.getBoolean(R.styleable.RollingNumberTextView_incrementTextItalic, false)
            // 是否启用反弹动画
            enableBounceAnimation = typedArray.getBoolean(
                R.styleable.RollingNumberTextView_enableBounceAnimation,
                false
            )

            valueTextView.setTextColor(textColor)
            valueTextView.setTextSize(textSize / typedArray.resources.displayMetrics.scaledDensity)
            updateValueStyle()

            incrementTextView.setTextColor(incrementTextColor)
            incrementTextView.setTextSize(
                incrementTextSize / typedArray.resources.displayMetrics.scaledDensity
            )
            updateIncrementStyle()
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            typedArray.recycle()
        }
    }

    /**
     * 增加数字（滚动到新值）
     * @param delta 增量值
     * @param showIncrement 是否显示 +X 飘动画
     */
    fun increment(delta: Long, showIncrement: Boolean = true) {
        // Zero or negative deltas are ignored, so the count only grows through this method.
        if (delta <= 0) return
        // 如果当前有数字滚动动画在执行，取消它并立即更新数值
        if (valueAnimator != null) {
            // An earlier roll may still be running. It is cancelled and the text jumps to that
            // roll's end value, so the new roll starts from a shown number that matches
            // currentValue.
            valueAnimator?.cancel()
            // 立即显示最终值
            valueTextView.text = formatValue(targetValue)
            updateValueStyle()
            currentValue = targetValue
        }
        // 取消上一轮动画
        flyAnimatorSet?.cancel()
        // Cancelling a running set also runs its end listener. That hides the label or restores
        // scale and alpha before this round sets them again.
        bounceAnimatorSet?.cancel()

        // For example, with currentValue 1200 and delta 300, the roll runs from 1200 to 1500, and
        // currentValue is already 1500 when this method returns.
        val startValue = currentValue
        val endValue = currentValue + delta
        targetValue = endValue
        currentValue = endValue

        // 显示增量 +X 飘动画
        if (showIncrement) {
            showIncrementFly(delta)
        }
        // 播放反弹动画（在数值滚动前开始）
        if (enableBounceAnimation) {
            playBounceAnimation()
        }

        // 启动数字滚动动画
        valueAnimator = ValueAnimator.ofObject(LongEvaluator(), startValue, endValue).apply {
            duration = rollDuration
            // Decelerate puts most of the change early, so the digits slow down as they near the
            // end value.
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Long
                valueTextView.text = formatValue(value)
                // Reapplied on every frame after the text changes.
                updateValueStyle()
            }
            start()
        }

    }

    private fun updateIncrementStyle() {
        incrementTextView.paint.isFakeBoldText = incrementTextBold
        incrementTextView.setTypeface(incrementTextView.typeface, when {
            incrementTextBold && incrementTextItalic -> Typeface.BOLD_ITALIC
            incrementTextBold -> Typeface.BOLD
            incrementTextItalic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        })
        // 为数字 TextView 添加阴影
        valueTextView.setShadowLayer(6f, 0f, 2f, incrementShadowColor)
    }

    /**
     * 设置文字（用于初始化或直接设置值）
     */
    fun setText(text: CharSequence) {
        // Leaves currentValue untouched; the next increment rolls from currentValue and overwrites
        // this text on its first frame.
        valueTextView.text = text
    }

    /**
     * 设置文字颜色
     */
    fun setTextColor(@ColorInt color: Int) {
        valueTextView.setTextColor(color)
    }

    /**
     * 设置文字大小
     */
    fun setTextSize(size: Float) {
        // The textSize property setter takes sp.
        valueTextView.textSize = size
    }

    /**
     * 设置初始数值
     */
    fun setValue(value: Long) {
        // Cancels first so that a running roll cannot overwrite the new value on its next frame.
        cancelAnimations()
        currentValue = value
        targetValue = value
        valueTextView.text = formatValue(value)
        updateValueStyle()
    }

    /**
     * 取消所有动画
     */
    private fun cancelAnimations() {
        valueAnimator?.cancel()
        // With the roll animator nulled, the next increment skips its snap step.
        valueAnimator = null
        flyAnimatorSet?.cancel()
        flyAnimatorSet = null
        bounceAnimatorSet?.cancel()
        bounceAnimatorSet = null
    }

    fun reset() {
        cancelAnimations()
        // The counts are left as they are, so the next increment still rolls from currentValue.
        incrementTextView.visibility = View.INVISIBLE
    }

    private fun updateValueStyle() {
        valueTextView.paint.isFakeBoldText = textBold
        // Passes the current typeface with a style. Fake bold also thickens the paint when the
        // font has no real bold face.
        valueTextView.setTypeface(valueTextView.typeface, when {
            textBold && textItalic -> Typeface.BOLD_ITALIC
            textBold -> Typeface.BOLD
            textItalic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        })
    }

    /**
     * 格式化显示数字
     * @param value 原始数值
     * @param isIncrement 是否用于增量显示（为 true 时忽略 enablePlusFormat）
     */
    private fun formatValue(value: Long, isIncrement: Boolean = false): String {
        // enablePlusFormat applies only to the main value and prints "+" with the full number and
        // a trailing space; for example, 12345 gives "+12345 ".
        if (enablePlusFormat && !isIncrement) {
            return "+${value} "
        }
        if (!enableFormat) {

            return "${value} "
        }
        // Each tier divides once as a double to pick a format. At 10 units or more it prints a
        // whole number from integer division, which truncates: 12,345 gives "+12K". Below 10 it
        // prints one decimal: 1,234 gives "+1.2K", and 9,999 rounds to "+10.0K".
        return when {
            value >= 1000000000000 -> {
                // T (Trillion)
                val trillion = value / 1000000000000.0
                if (trillion >= 10) {
                    String.format(Locale.US, "+%dT", (value / 1000000000000).toInt())
                } else {
                    String.format(Locale.US, "+%.1fT", trillion)
                }
            }
            value >= 1000000000 -> {
                // B (Billion)
                val billion = value / 1000000000.0
                if (billion >= 10) {
                    String.format(Locale.US, "+%dB", (value / 1000000000).toInt())
                } else {
                    String.format(Locale.US, "+%.1fB", billion)
                }
            }
            value >= 1000000 -> {
                // M (Million)
                val million = value / 1000000.0
                if (million >= 10) {
                    String.format(Locale.US, "+%dM", (value / 1000000).toInt())
                } else {
                    String.format(Locale.US, "+%.1fM", million)
                }
            }
            value >= 1000 -> {
                // K (Thousand)
                val thousand = value / 1000.0
                if (thousand >= 10) {
                    String.format(Locale.US, "+%dK", (value / 1000).toInt())
                } else {
                    String.format(Locale.US, "+%.1fK", thousand)
                }
            }
            else -> {
                // 小于1000，显示完整数字
                "+$value "
            }
        }
    }

    /**
     * 显示增量 +X 飘动画
     */
    private fun showIncrementFly(delta: Long) {
        // 设置增量文本（如 +500、+1.2K、+1.3M 等）
        incrementTextView.text = formatValue(delta, isIncrement = true)
        // Applies the bold and italic settings to the label before it is shown.
        updateIncrementStyle()

        // 初始状态
        incrementTextView.alpha = 0.5f
        // Start values are set before the label becomes visible, so it does not flash with
        // leftovers from a cancelled run.
        incrementTextView.scaleX = 1f
        incrementTextView.scaleY = 1f
        incrementTextView.translationY = incrementOffsetY
        incrementTextView.visibility = View.VISIBLE

        // 向上飘动和淡出动画
        val translationAnimator = ObjectAnimator.ofFloat(
            incrementTextView,
            "translationY",
            incrementOffsetY,
            incrementOffsetY - 44f // 向上移动
        ).apply {
            // Timeline: the label rises 44 px over 300 ms. Alpha climbs from 0.5 to 1 in the first
            // 100 ms, holds, then falls to 0 between 200 and 400 ms. The set ends at 400 ms.
            duration = 300L
            interpolator = DecelerateInterpolator()
        }

        // 淡入然后淡出
        val alphaAnimator1 = ObjectAnimator.ofFloat(
            incrementTextView,
            "alpha",
            0.5f,
            1f
        ).apply {
            duration = 100L
        }

        val alphaAnimator2 = ObjectAnimator.ofFloat(
            incrementTextView,
            "alpha",
            1f,
            0f
        ).apply {
            duration = 200L
            startDelay = 200L
        }

        // 缩放效果
        val scaleXAnimator = ObjectAnimator.ofFloat(
            incrementTextView,
            "scaleX",
            1f,
            1f
        )

        val scaleYAnimator = ObjectAnimator.ofFloat(
            incrementTextView,
            "scaleY",
            1f,
            1f
        )

        flyAnimatorSet = AnimatorSet().apply {
            playTogether(
                translationAnimator,
                alphaAnimator1,
                alphaAnimator2,
                scaleXAnimator,
                scaleYAnimator
            )
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // Hides the label and drops the reference when the set finishes or is
                    // cancelled.
                    incrementTextView.visibility = View.INVISIBLE
                    flyAnimatorSet = null
                }
            })
            start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops any running animators once the view leaves the window.
        reset()
    }

    /**
     * 播放数值变化反弹动画
     * 从大->小->正常，持续时间200ms
     */
    private fun playBounceAnimation() {
        // 取消之前的反弹动画
        bounceAnimatorSet?.cancel()

        // 重置初始状态：大2.75倍，透明
        valueTextView.scaleX = 2.75f
        // The number starts 2.75 times larger and fully transparent, then shrinks into place while
        // fading in.
        valueTextView.scaleY = 2.75f
        valueTextView.alpha = 0f
        valueTextView.visibility = View.VISIBLE

        val scaleXAnimator = ObjectAnimator.ofFloat(valueTextView, "scaleX", 2.75f, 1f)

        val scaleYAnimator = ObjectAnimator.ofFloat(valueTextView, "scaleY", 2.75f, 1f)

        // 透明度动画：从0到1
        val alphaAnimator = ObjectAnimator.ofFloat(valueTextView, "alpha", 0f, 1f)


        // 总时长200ms，使用同一个Animator设置duration即可

        // 设置统一的时长和插值器
        bounceAnimatorSet = AnimatorSet().apply {
            playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator)
            // Duration and interpolator set on the set apply to all three children, so scale and
            // fade finish together after 200 ms.
            duration = 200L
            interpolator = DecelerateInterpolator()
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // 恢复状态：完全可见，正常大小
                    valueTextView.alpha = 1f
                    valueTextView.scaleX = 1f
                    valueTextView.scaleY = 1f
                    bounceAnimatorSet = null
                }
            })
            start()
        }
    }

    /**
     * 自定义 Long 类型估值器
     */
    private class LongEvaluator : TypeEvaluator<Long> {
        override fun evaluate(fraction: Float, startValue: Long, endValue: Long): Long {
            // Linear interpolation in double, truncated toward zero. For example, 100 to 600 at
            // fraction 0.5 gives 350, and fraction 1 gives exactly endValue.
            return startValue + ((endValue - startValue) * fraction.toDouble()).toLong()
        }
    }
    companion object {
        // 数字 TextView 的阴影色值
        private val incrementShadowColor: Int = Color.argb(204, 0, 0, 0)
    }
}
