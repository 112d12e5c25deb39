package com.lanlatix.alrivio.commonui.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.alrivio.R

/**
 * A text view whose text has an outline (written for this build from its callers: the lucky game's total bet view
 * sets the outline colour per state). Attributes as the StrokeTextView styleable: strokeColor, strokeWidth.
 * The text is drawn twice: outline first in the stroke colour, then the fill in the text colour.
 */
class StrokeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var strokeColor = 0
    private var strokeWidth = 0f
    private var drawing = false

    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.StrokeTextView, 0, 0)
        try {
            strokeColor = a.getColor(R.styleable.StrokeTextView_strokeColor, 0)
            strokeWidth = a.getDimension(R.styleable.StrokeTextView_strokeWidth, 0f)
        } finally {
            a.recycle()
        }
    }

    fun setStrokeColor(color: Int) {
        strokeColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (strokeWidth <= 0f) {
            super.onDraw(canvas)
            return
        }
        drawing = true
        val textColors = textColors
        setTextColor(strokeColor)
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.STROKE
        super.onDraw(canvas)
        setTextColor(textColors)
        paint.strokeWidth = 0f
        paint.style = Paint.Style.FILL
        super.onDraw(canvas)
        drawing = false
    }

    // A colour change while drawing asks for a redraw; it is the draw itself, so it is skipped.
    override fun invalidate() {
        if (!drawing) super.invalidate()
    }
}
