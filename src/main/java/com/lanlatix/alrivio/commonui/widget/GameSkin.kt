package com.lanlatix.alrivio.commonui.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws the spanned text on a rounded box of [backgroundColor] with corner [radius] (pixels), the
 * text keeping its own colour: the mic grab countdown's number.
 */
class GameSkin(private val backgroundColor: Int, private val radius: Int) : ReplacementSpan() {
    private val rect = RectF()

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return (paint.measureText(text, start, end) + radius * 2).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val textColor = paint.color
        rect.set(x, top.toFloat(), x + getSize(paint, text, start, end, null), bottom.toFloat())
        paint.color = backgroundColor
        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        paint.color = textColor
        canvas.drawText(text ?: "", start, end, x + radius, y.toFloat(), paint)
    }
}
