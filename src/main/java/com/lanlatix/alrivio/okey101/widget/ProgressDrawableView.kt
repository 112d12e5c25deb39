/*
 * Paints a pill-shaped bar filled with a three-colour vertical gradient and overlaid with thin,
 * slanted light stripes. A size change rebuilds the path, the gradient shader and a cached stripe
 * bitmap, while refresh rebuilds only the path and shader and then schedules a redraw. onDraw
 * works inside an offscreen layer: it draws the pill first, then blends the stripe bitmap with
 * SRC_ATOP so stripes appear only over pixels the pill already covered.
 */
package com.lanlatix.alrivio.okey101.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class ProgressDrawableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {
    var gradientColors = arrayOf(
        Color.parseColor("#FFE23F"), Color.parseColor("#FFA41A"), Color.parseColor("#E7A619")
    )
    /**
     * Stop offsets for gradientColors, matched index by index, so both arrays must keep the same
     * length for LinearGradient.
     */
    var gradientPositions = arrayOf(0.0f, 0.314f, 1.0f)

    private val gradientPaint = Paint()
    private val progressPath = Path()
    /**
     * Stripe pattern at the view's current size, drawn once per size change and null while either
     * dimension is 0.
     */
    private var cachedBitmap: Bitmap? = null
    private val stripeWidth = 30f
    private val strokeWidth = 10f
    private val stripeAlpha = 0.1f

    private val stripePaint = Paint()
    private var stripeColors = arrayOf(
        Color.parseColor("#FFFFFF"), Color.parseColor("#00FFFFFF"), Color.parseColor("#FFFFFF")
    )
    private var stripePositions = arrayOf(0.0f, 0.5f, 1.0f)
    private val bitmapPaint = Paint()

    private var viewWidth = 0
    private var viewHeight = 0

    init {
        initPaints()
    }

    private fun initPaints() {
        gradientPaint.apply {
            color = Color.BLACK
            isAntiAlias = true
            isDither = true
            isFilterBitmap = true
            style = Paint.Style.FILL
        }

        stripePaint.apply {
            color = Color.WHITE
            strokeWidth = this@ProgressDrawableView.strokeWidth
            // Alpha is set after color because setting the color also replaces its alpha; 255 *
            // 0.1 truncates to 25.
            alpha = (255 * this@ProgressDrawableView.stripeAlpha).toInt()
            isAntiAlias = true
            isDither = true
            isFilterBitmap = true
            style = Paint.Style.FILL_AND_STROKE
        }

        bitmapPaint.apply {
            isAntiAlias = true
            isFilterBitmap = true
            // SRC_ATOP keeps the destination's alpha, so the bitmap shows only where the pill was
            // already painted in the same layer.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        }
    }

    fun refresh() {
        updateShader()
        postInvalidate()
    }

    private fun drawStripes() {
        // The previous bitmap is released before a new one is made, because its size no longer
        // matches the view.
        cachedBitmap?.recycle()
        cachedBitmap = null

        if (viewWidth > 0 && viewHeight > 0) {
            val bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            // Enough lines to cover the width: for width 100, 100 / 30 + 1 = 4.33 truncates to 4,
            // and the loop 0..4 draws five lines, the last starting past the right edge so no gap
            // is left there.
            val steps = (canvas.width / stripeWidth + 1).toInt()
            for (step in 0..steps) {
                stripePaint.xfermode = null
                // Each line runs from the top at x + 30 down to the bottom at x, which gives the
                // stripes their slant.
                canvas.drawLine(
                    step * stripeWidth + stripeWidth,
                    0f,
                    step * stripeWidth,
                    canvas.height.toFloat(),
                    stripePaint
                )
            }

            cachedBitmap = bitmap
        }
    }

    private fun updateShader() {
        // With no width there is nothing to fill, so the path and shader are cleared and onDraw
        // paints nothing from them.
        if (viewWidth == 0) {
            progressPath.reset()
            gradientPaint.shader = null
            return
        }

        val viewBounds = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        progressPath.reset()
        progressPath.set(buildProgressPath(viewBounds))
        // Both x values are 0, so the colours change only from top to bottom.
        gradientPaint.shader = LinearGradient(
            0f,
            viewBounds.top,
            0f,
            viewBounds.bottom,
            gradientColors.toIntArray(),
            gradientPositions.toFloatArray(),
            Shader.TileMode.REPEAT
        )
    }

    override fun onDraw(canvas: Canvas) {
        // The offscreen layer keeps the SRC_ATOP blend away from whatever lies under this view,
        // and alpha 250 slightly fades the whole result when the layer is merged back.
        val saved = canvas.saveLayerAlpha(
            RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat()), 250
        )
        super.onDraw(canvas)

        canvas.drawPath(progressPath, gradientPaint)

        cachedBitmap?.let {
            canvas.drawBitmap(it, 0f, 0f, bitmapPaint)
        }

        canvas.restoreToCount(saved)
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        viewWidth = width
        viewHeight = height
        // The path, the shader and the stripe bitmap all depend on the size, so each is rebuilt
        // here.
        updateShader()
        drawStripes()
    }

    private fun buildProgressPath(bounds: RectF): Path {
        val progressPath = Path()
        // Traces a stadium shape: a left half circle in a height-sized square, the bottom edge, a
        // right half circle, then the top edge. For 200 x 20 the left arc sits in 0..20, the
        // bottom line ends at x 190 and the right arc fills 180..200. The left arc's rect uses
        // height() as its right and bottom edges, which lines up only because bounds start at 0,0.
        progressPath.moveTo(bounds.height() / 2, bounds.top)
        progressPath.addArc(
            RectF(bounds.left, bounds.top, bounds.height(), bounds.height()), -90f, -180f
        )
        progressPath.lineTo(
            bounds.width() - bounds.height() / 2, bounds.height()
        )
        progressPath.addArc(
            RectF(
                bounds.right - bounds.height(), bounds.top, bounds.right, bounds.bottom
            ), 90f, -180f
        )
        progressPath.lineTo(bounds.height() / 2, bounds.top)
        return progressPath
    }
}
