package com.lanlatix.alrivio.commonui.drawabletoolbox

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * Builds a shape drawable step by step: a rectangle (optionally rounded) or an oval, filled with a
 * solid colour or a linear gradient, with an optional stroke. Sizes are in pixels, the gradient
 * angle in degrees (0 runs left to right, 90 bottom to top).
 */
class DrawableBuilder {
    private var shape = GradientDrawable.RECTANGLE
    private var cornerRadius = 0
    private var rounded = false
    private var solidColor: Int? = null
    private var strokeWidth = 0
    private var strokeColor = 0
    private var useGradient = false
    private var angle = 0
    private var startColor = 0
    private var centerColor: Int? = null
    private var endColor = 0

    fun rectangle() = apply { shape = GradientDrawable.RECTANGLE }

    fun oval() = apply { shape = GradientDrawable.OVAL }

    fun cornerRadius(radius: Int) = apply { cornerRadius = radius }

    /**
     * Rounds the short sides fully, whatever the drawable's size turns out to be.
     */
    fun rounded() = apply { rounded = true }

    /**
     * Fills with the solid colour rather than a gradient.
     */
    fun solid() = apply { useGradient = false }

    fun solidColor(color: Int) = apply {
        solidColor = color
        useGradient = false
    }

    fun strokeWidth(width: Int) = apply { strokeWidth = width }

    fun strokeColor(color: Int) = apply { strokeColor = color }

    fun gradient(enabled: Boolean = true) = apply { useGradient = enabled }

    fun linearGradient() = apply { useGradient = true }

    fun angle(degrees: Int) = apply { angle = degrees }

    fun startColor(color: Int) = apply { startColor = color }

    fun centerColor(color: Int) = apply { centerColor = color }

    fun endColor(color: Int) = apply { endColor = color }

    fun build(): Drawable {
        val drawable = GradientDrawable()
        drawable.shape = shape
        if (shape == GradientDrawable.RECTANGLE) {
            // A radius larger than half the short side is clamped by GradientDrawable, which
            // gives the pill shape of rounded().
            drawable.cornerRadius = if (rounded) Float.MAX_VALUE / 2 else cornerRadius.toFloat()
        }
        if (useGradient) {
            drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            drawable.orientation = orientationOf(angle)
            val center = centerColor
            drawable.colors = if (center != null) {
                intArrayOf(startColor, center, endColor)
            } else {
                intArrayOf(startColor, endColor)
            }
        } else {
            solidColor?.let { drawable.setColor(it) }
        }
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor)
        }
        return drawable
    }

    private fun orientationOf(degrees: Int): GradientDrawable.Orientation {
        return when (((degrees % 360) + 360) % 360 / 45) {
            0 -> GradientDrawable.Orientation.LEFT_RIGHT
            1 -> GradientDrawable.Orientation.BL_TR
            2 -> GradientDrawable.Orientation.BOTTOM_TOP
            3 -> GradientDrawable.Orientation.BR_TL
            4 -> GradientDrawable.Orientation.RIGHT_LEFT
            5 -> GradientDrawable.Orientation.TR_BL
            6 -> GradientDrawable.Orientation.TOP_BOTTOM
            else -> GradientDrawable.Orientation.TL_BR
        }
    }
}
