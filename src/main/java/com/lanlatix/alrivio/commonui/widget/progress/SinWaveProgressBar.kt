package com.lanlatix.alrivio.commonui.widget.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.PI
import kotlin.math.sin

/**
 * A vessel filled from the bottom up to [setProgress] (0..1), its surface a sine wave that rolls
 * while the view is shown (the rocket panel's energy).
 */
class SinWaveProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.CYAN
    }
    private val path = Path()
    private var progress = 0f
    private var phase = 0f

    fun setProgress(progress: Float) {
        this.progress = progress.coerceIn(0f, 1f)
        invalidate()
    }

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width == 0 || height == 0 || progress <= 0f) return
        val amplitude = height * 0.04f
        val surface = height * (1 - progress)
        path.reset()
        path.moveTo(0f, height.toFloat())
        var x = 0f
        while (x <= width) {
            path.lineTo(x, surface + amplitude * sin(2 * PI * x / width + phase).toFloat())
            x += 4f
        }
        path.lineTo(width.toFloat(), height.toFloat())
        path.close()
        canvas.drawPath(path, paint)
        if (isShown) {
            phase = (phase + 0.15f) % (2 * PI).toFloat()
            postInvalidateOnAnimation()
        }
    }
}
