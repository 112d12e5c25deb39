package com.lanlatix.alrivio.commonui.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The app's text view as its layouts name it; it behaves as an AppCompatTextView, and can outline
 * its text ([setStroke]) so it stays readable on busy backgrounds.
 */
open class WenextTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var strokeColor = 0
    private var strokeWidth = 0f

    /** Draws an outline of [width] px in [color] around the text; a width of 0 removes it. */
    fun setStroke(color: Int, width: Float) {
        strokeColor = color
        strokeWidth = width
        invalidate()
    }

    /** A text shadow of [shadowRadius] px offset by ([dx], [dy]) px, in [shadowColor]. */
    fun setShadow(shadowRadius: Float, dx: Float, dy: Float, shadowColor: Int) {
        setShadowLayer(shadowRadius, dx, dy, shadowColor)
    }

    private var gradientColors: IntArray? = null
    private var gradientPositions: FloatArray? = null

    /** Fills the text top to bottom with [colors] at [positions] (0..1); laid over the view's height. */
    fun setVerticalLinearGradient(colors: List<Int>, positions: List<Float>) {
        gradientColors = colors.toIntArray()
        gradientPositions = positions.toFloatArray()
        applyGradient()
        invalidate()
    }

    private fun applyGradient() {
        val colors = gradientColors ?: return
        paint.shader = LinearGradient(0f, 0f, 0f, height.toFloat(), colors, gradientPositions, Shader.TileMode.CLAMP)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyGradient()
    }

    override fun onDraw(canvas: Canvas) {
        val textLayout = layout
        if (strokeWidth > 0f && textLayout != null) {
            // The outline goes under the text: the same layout drawn as a stroke at the text's
            // place (total paddings include the gravity offsets), then the normal fill on top.
            val fillColor = paint.color
            val fillShader = paint.shader
            paint.shader = null
            canvas.save()
            canvas.translate(totalPaddingLeft.toFloat(), totalPaddingTop.toFloat())
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            paint.color = strokeColor
            textLayout.draw(canvas)
            paint.style = Paint.Style.FILL
            paint.color = fillColor
            paint.shader = fillShader
            canvas.restore()
        }
        super.onDraw(canvas)
    }
}
