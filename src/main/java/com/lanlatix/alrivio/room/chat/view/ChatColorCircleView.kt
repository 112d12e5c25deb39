/*
 * Draws a color swatch as a filled inner circle surrounded by a thin ring, at a fixed square size
 * that ignores layout constraints. setColor supplies the fill and the ring color. Selection
 * changes override the ring with the app main color, and clearing selection restores the color
 * from setColor.
 */
package com.lanlatix.alrivio.room.chat.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.lanlatix.alrivio.R
import app.view.ResourceUtils
import unitconvert.UnitConverter

class ChatColorCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val tag: String = "ChatColorCircleView"

    /**
     * The ring stays black until setColor or a selection change replaces its color.
     */
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = UnitConverter.intToFloat(1)
        color = ContextCompat.getColor(context, android.R.color.black)
    }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, android.R.color.white)
    }

    private var fillColor = 0

    private var strokeColor = 0

    /**
     * The ring radius of 23 is larger than the fill radius of 18 drawn in onDraw, so a gap is left
     * between fill and ring.
     */
    private val strokeRadius = UnitConverter.intToFloat(23)

    private val size = UnitConverter.scaleIntToInt(48)

    /**
     * This runs on each selection change and reads isSelected rather than the parameter. When
     * selected the ring uses the app main color; otherwise it falls back to the stored
     * strokeColor, which is 0 (transparent) if setColor was never called.
     */
    override fun dispatchSetSelected(selected: Boolean) {
        super.dispatchSetSelected(selected)
        if (isSelected) strokePaint.color = ResourceUtils.getColor(R.color.color_app_main)
        else strokePaint.color = strokeColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Both circles are centered in the actual view bounds, so they stay centered even if a
        // parent forces a different size.
        val centerX = width / 2f
        val centerY = height / 2f

        canvas.drawCircle(
            centerX,
            centerY,
            UnitConverter.intToFloat(18), fillPaint
        )

        canvas.drawCircle(
            centerX,
            centerY,
            strokeRadius, strokePaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measure specs are ignored, so the view always requests size by size, the scaled value of
        // 48.
        setMeasuredDimension(size, size)
    }

    // 添加设置颜色的方法
    fun setColor(fillColor: Int, strokeColor: Int) {
        this.fillColor = fillColor
        this.strokeColor = strokeColor
        fillPaint.color = fillColor
        strokePaint.color = if (isSelected) ResourceUtils.getColor(R.color.color_app_main) else strokeColor
        invalidate() // 重绘
    }
}
