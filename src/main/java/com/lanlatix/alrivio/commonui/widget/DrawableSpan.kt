/*
 * Puts an image inline in text, sized by the drawable's own bounds.
 */
package com.lanlatix.alrivio.commonui.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan

/**
 * Draws [drawable] (at its bounds' size) in place of the spanned text, centred on the text line.
 */
class DrawableSpan(private val drawable: Drawable) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // Bounds must be set before measuring, because empty bounds give zero width; fm is left
        // untouched, so the line keeps its font height.
        return drawable.bounds.width()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val metrics = paint.fontMetricsInt
        // Baseline 100, ascent -20 and descent 6 give a centre of 93, so a 20-pixel drawable
        // starts at 83.
        val lineCenter = y + (metrics.descent + metrics.ascent) / 2
        canvas.save()
        canvas.translate(x, (lineCenter - drawable.bounds.height() / 2).toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
