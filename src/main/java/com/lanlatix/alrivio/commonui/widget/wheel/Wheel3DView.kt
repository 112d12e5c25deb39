package com.lanlatix.alrivio.commonui.widget.wheel

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min

/**
 * The wheel drawn as a turning drum: rows away from the middle are squeezed, as on a cylinder
 * seen from the front.
 */
class Wheel3DView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WheelView(context, attrs) {

    override fun drawItem(canvas: Canvas, text: CharSequence, y: Float, rows: Float) {
        // Each row is 30 degrees of the drum; the middle row faces the viewer.
        val angle = Math.toRadians(min(abs(rows) * 30.0, 90.0))
        val scale = cos(angle).toFloat()
        if (scale <= 0.05f) return
        canvas.save()
        canvas.scale(1f, scale, width / 2f, y)
        super.drawItem(canvas, text, y, rows)
        canvas.restore()
    }
}
