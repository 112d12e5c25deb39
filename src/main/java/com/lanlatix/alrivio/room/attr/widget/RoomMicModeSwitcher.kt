/*
 * Draws a rounded, diagonal gradient pill that shows the current room mic mode's short label and a
 * trailing icon. The companion maps each mode to a two-colour palette and a label, falling back to
 * the chat label and default colours. `setMicMode` animates the gradient over 1.5 s, either from
 * the previous mode's palette or from the unselected palette, while `setDefaultType` applies the
 * palette at once. At most one animator is tracked, and starting a transition or snapping cancels
 * the running one.
 */
package com.lanlatix.alrivio.room.attr.widget

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.setDrawableEnd
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.room.R
import app.room.binding.RoomMicModeSwitchViewBinding
import app.view.ResourceUtils

class RoomMicModeSwitcher @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, def: Int = 0) : ConstraintLayout(context, attrs, def) {

    companion object {
        /**
         * Each palette is the gradient's start and end colour. `updateGradientColors` reads
         * indices 0 and 1, so every palette needs two entries.
         */
        private val defaultColors = intArrayOf(Color.parseColor("#ff7571ef"), Color.parseColor("#ff58b9ee"))

        private val videoColors = intArrayOf(Color.parseColor("#ff8b4eff"), Color.parseColor("#fffb83ff"))

        /** 未选中类型 */
        private val unselectedColors = intArrayOf(Color.parseColor("#ff5b5b65"), Color.parseColor("#ff90929a"))

        /** 幸运游戏 */
        private val luckyGameColors = intArrayOf(Color.parseColor("#8F00BF"), Color.parseColor("#DC3EEF"))

        private fun resolveLabel(mode: RoomMicMode): String {
            return when(mode) {
                RoomMicMode.ROOM_MIC_VIDEO_ROOM -> ResourceUtils.getString(R.string.room_type_video_short)
                RoomMicMode.ROOM_MIC_NORMAL -> ResourceUtils.getString(R.string.room_type_chat_short)
                RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM -> ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_game)
                else -> ResourceUtils.getString(R.string.room_type_chat_short)
            }
        }

        private fun resolveColors(mode: RoomMicMode): IntArray {
            return when (mode) {
                RoomMicMode.ROOM_MIC_VIDEO_ROOM -> {
                    videoColors
                }
                RoomMicMode.ROOM_MIC_NORMAL -> {
                    defaultColors
                }
                RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM -> {
                    luckyGameColors
                }
                else -> defaultColors
            }
        }

        /**
         * The start and end colours are interpolated separately by the animator's fraction, so at
         * fraction 0.5 each channel sits midway between the old and new palette. `ArgbEvaluator`
         * returns `Any`, hence the casts.
         */
        private fun updateGradientColors(
            evaluator: ArgbEvaluator,
            fromStyle: IntArray,
            targetStyle: IntArray,
            switcher: RoomMicModeSwitcher,
            animator: ValueAnimator
        ) {
            val colorStart = evaluator.evaluate(
                animator.animatedFraction,
                fromStyle[0],
                targetStyle[0]
            ) as Int
            val colorEnd = evaluator.evaluate(
                animator.animatedFraction,
                fromStyle[1],
                targetStyle[1]
            ) as Int

            // A new array is assigned each frame. Setting `colors` on a `GradientDrawable` redraws
            // it.
            switcher.gradientDrawable.colors = intArrayOf(colorStart, colorEnd)
        }
    }

    /**
     * Passing `this` as the parent attaches the inflated layout directly to this
     * `ConstraintLayout`.
     */
    private val binding = RoomMicModeSwitchViewBinding.inflate(LayoutInflater.from(context), this)

    private val gradientDrawable = GradientDrawable()

    private var animator: ValueAnimator? = null

    /**
     * Writing this property directly changes neither the colours nor the label. `setMicMode` and
     * `setDefaultType` update those.
     */
    var micMode = RoomMicMode.ROOM_MIC_NORMAL

    /**
     * One drawable serves as the background for the whole view's life. Animations only replace its
     * colours, so the corner radius and orientation set here persist.
     */
    init {
        gradientDrawable.cornerRadius = ScreenUtils.dpToPx(12f).toFloat()
        gradientDrawable.orientation = GradientDrawable.Orientation.TL_BR
        binding.tvMicMode.background = gradientDrawable
        binding.tvMicMode.setDrawableEnd(R.drawable.room_type_switch_ic)
    }

    /**
     * When selected, the transition runs from the previous mode's palette, e.g. NORMAL to
     * VIDEO_ROOM blends `defaultColors` into `videoColors`. Otherwise it starts from the
     * unselected palette. `micMode` must be read here before it is overwritten below.
     */
    fun setMicMode(micMode: RoomMicMode, isSelected: Boolean) {
        if (isSelected) {
            animateColors(resolveColors(this.micMode), resolveColors(micMode))
        } else {
            val colors = resolveColors(micMode)
            animateColors(unselectedColors, colors)
        }
        this.micMode = micMode
        binding.tvMicMode.text = resolveLabel(micMode)
    }

    /**
     * This snaps without animating. Cancelling first stops a running animator's later frames from
     * overwriting these colours.
     */
    fun setDefaultType(micMode: RoomMicMode) {
        this.micMode = micMode
        animator?.let {
            it.cancel()
            animator = null
        }
        gradientDrawable.colors = resolveColors(micMode)
        binding.tvMicMode.text = resolveLabel(micMode)
    }

    /**
     * Any previous animator is cancelled so two animators never write the same drawable. The new
     * one runs 0 to 1 over 1500 ms, and each frame calls `updateGradientColors`. Its reference is
     * kept so the next call can cancel it.
     */
    private fun animateColors(fromColors: IntArray, toColors: IntArray) {
        animator?.let {
            it.cancel()
            animator = null
        }

        val evaluator = ArgbEvaluator()
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.duration = 1500
        valueAnimator.addUpdateListener {
            updateGradientColors(evaluator, fromColors, toColors, this, it)
        }
        valueAnimator.start()
        animator = valueAnimator
    }

}
