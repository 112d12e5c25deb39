/*
 * A rounded text button whose background and text colors come from one of two palettes, strong or
 * weak, chosen by the is_strong attribute, which defaults to strong. The init block first stores
 * that choice in isStrong and then builds a state-list background from three GradientDrawables.
 * Every color and stroke helper branches on isStrong, so it must be set before any of them is
 * called.
 */
package com.lanlatix.frame.commonui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView

import com.lanlatix.frame.commonui.R

import app.view.ResourceUtils as ColorUtils
import com.lanlatix.frame.util.ScreenUtils as DensityUtils

class CommonButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(
    context,
    attrs,
    defStyleAttr,
) {
    /**
     * This default only holds until init, which overwrites it from the attribute.
     */
    private var isStrong: Boolean = true
    init {
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.CommonButton, 0, 0)
        isStrong = ta.getBoolean(R.styleable.CommonButton_is_strong, true)
        // The corner radius is in pixels and falls back to 24dp converted by the density helper.
        val radius = ta.getDimension(R.styleable.CommonButton_button_radius, DensityUtils.dpToPxF(24f))

        // States are matched in the order they are added, so pressed wins over disabled, and the
        // empty state set catches everything else and must stay last.
        val bg = StateListDrawable()
        bg.addState(intArrayOf(STATE_PRESSED), createBackground(getPressColor(), radius, 0f, R.color.transparent))
        // A negative attribute id matches when the view is not enabled.
        bg.addState(intArrayOf(-STATE_ENABLED), createBackground(getDisableColor(), radius, 0f, R.color.transparent))
        bg.addState(intArrayOf(), createBackground(getNormalColor(), radius, getNormalStrokeWidth(), getNormalStrokeColor()))
        background = bg

        if (isStrong) {
            setTextColor(ColorUtils.getColorStateList(R.color.commonui_strong_button_text_sel))
        } else {
            setTextColor(ColorUtils.getColorStateList(R.color.commonui_weak_button_text_sel))
        }
    }

    private fun createBackground(@ColorInt bgColor: Int, radius: Float, strokeWidth: Float, @ColorInt strokeColor: Int): Drawable {
        val drawable = GradientDrawable()
        drawable.setColor(bgColor)
        drawable.cornerRadius = radius
        // The width is truncated to whole pixels; for example, 0.5dp at density 1.5 gives 0.75px,
        // which truncates to 0, so no stroke is drawn.
        if (strokeWidth.toInt() > 0) {
            drawable.setStroke(strokeWidth.toInt(), strokeColor)
        }
        return drawable
    }

    @ColorInt
    private fun getPressColor(): Int {
        return if (isStrong) {
            ColorUtils.getColor(R.color.color_strong_button_press)
        } else {
            ColorUtils.getColor(R.color.color_weak_button_press)
        }
    }

    @ColorInt
    private fun getDisableColor(): Int {
        return if (isStrong) {
            ColorUtils.getColor(R.color.color_strong_button_disable)
        } else {
            ColorUtils.getColor(R.color.color_weak_button_disable)
        }
    }

    @ColorInt
    private fun getNormalColor(): Int {
        return if (isStrong) {
            ColorUtils.getColor(R.color.color_strong_button_normal)
        } else {
            ColorUtils.getColor(R.color.color_weak_button_normal)
        }
    }

    @ColorInt
    private fun getNormalStrokeColor(): Int {
        return if (isStrong) {
            ColorUtils.getColor(R.color.transparent)
        } else {
            ColorUtils.getColor(R.color.color_border)
        }
    }

    private fun getNormalStrokeWidth(): Float {
        // Only weak buttons get a border, half a dp wide.
        return if (isStrong) 0f else DensityUtils.dpToPxF(.5f)
    }

    private companion object {
        const val STATE_PRESSED = android.R.attr.state_pressed
        const val STATE_ENABLED = android.R.attr.state_enabled
    }
}
