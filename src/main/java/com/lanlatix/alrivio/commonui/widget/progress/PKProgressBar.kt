package com.lanlatix.alrivio.commonui.widget.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import app.progress.ProgressColor
import kotlin.math.roundToInt

/**
 * A PK score bar: from the start edge, the start side's share of both scores in the start colours, the rest
 * in the end colours (each a horizontal gradient). Both scores 0 (or less) split the bar in half.
 */
class PKProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var startColor = ProgressColor(listOf(Color.RED, Color.RED), listOf(0f, 1f))
    private var endColor = ProgressColor(listOf(Color.BLUE, Color.BLUE), listOf(0f, 1f))
    private var startPoints = 0
    private var endPoints = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** Where the two sides meet, in px from the start edge. */
    val startProgressLength: Int
        get() {
            val total = startPoints + endPoints
            val ratio = if (total <= 0) 0.5f else startPoints.toFloat() / total
            return (width * ratio).roundToInt()
        }

    fun setProgressColors(start: ProgressColor, end: ProgressColor) {
        startColor = start
        endColor = end
        invalidate()
    }

    fun updateProgress(start: Int, end: Int) {
        startPoints = start.coerceAtLeast(0)
        endPoints = end.coerceAtLeast(0)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val split = startProgressLength.toFloat()
        val w = width.toFloat()
        val h = height.toFloat()
        if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            drawPart(canvas, w - split, w, h, startColor)
            drawPart(canvas, 0f, w - split, h, endColor)
        } else {
            drawPart(canvas, 0f, split, h, startColor)
            drawPart(canvas, split, w, h, endColor)
        }
    }

    private fun drawPart(canvas: Canvas, left: Float, right: Float, height: Float, color: ProgressColor) {
        if (right <= left) return
        paint.shader = if (color.colors.size >= 2) {
            LinearGradient(left, 0f, right, 0f, color.colors.toIntArray(), color.positions.toFloatArray(), Shader.TileMode.CLAMP)
        } else null
        if (color.colors.size == 1) paint.color = color.colors[0]
        canvas.drawRect(left, 0f, right, height, paint)
    }
}
