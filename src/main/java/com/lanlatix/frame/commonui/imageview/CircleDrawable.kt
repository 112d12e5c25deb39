/*
 * Draws ring-framed circles sized by the bounds and, while started, ripple rings that travel
 * outward across the outer ring's band. Setters change the look and redraw through update. start
 * records the time and sets the rippling flag, and each draw derives every live ripple from the
 * time elapsed since then, asking for another frame while rippling lasts. All rings share one
 * stroke paint.
 */
package com.lanlatix.frame.commonui.imageview

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.SweepGradient
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.widget.ImageView
import kotlin.math.min

/**
 * A circle with an outer ring (optionally a sweep gradient of its colour) and an inner ring, and
 * ripples: rings of [rippleWidth] that spread from the inner circle to the drawable's edge through
 * the outer ring's band, [rippleSpace] apart. A ripple lives rippleSpeed + rippleEndAlphaDuration
 * ms: it fades in over rippleStartAlphaDuration and out over rippleEndAlphaDuration. The inner ring
 * shows while rippling, or always with setShowInnerBorderAlways.
 */
class CircleDrawable private constructor(private val width: Int, private val height: Int) : Drawable(), Animatable {

    private var scaleType: ImageView.ScaleType? = null
    private var outerBorderWidth = 0
    private var outerBorderColor = 0
    private var innerBorderWidth = 0
    private var innerBorderColor = 0
    private var rippleColor = Color.WHITE
    private var rippleSpeed = 500L
    private var rippleSpace = 5f
    private var rippleWidth = 2f
    private var rippleStartAlphaDuration = 100L
    private var rippleEndAlphaDuration = 500L
    private var shaderOuterBorder = true
    private var showInnerBorderAlways = false

    /**
     * Uptime in ms when rippling began. Ripple ages are measured from it, so the pattern restarts
     * only on a fresh start.
     */
    private var rippleStart = 0L
    private var rippling = false
    private var alpha = 255
    private var colorFilter: ColorFilter? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    fun setScaleType(scaleType: ImageView.ScaleType?) = update { this.scaleType = scaleType }
    fun setOuterBorderWidth(width: Int) = update { outerBorderWidth = width.coerceAtLeast(0) }
    fun setOuterBorderColor(color: Int) = update { outerBorderColor = color }
    fun setInnerBorderWidth(width: Int) = update { innerBorderWidth = width.coerceAtLeast(0) }
    fun setInnerBorderColor(color: Int) = update { innerBorderColor = color }
    fun setRippleColor(color: Int) = update { rippleColor = color }
    fun setRippleSpeed(ms: Long) = update { rippleSpeed = ms.coerceAtLeast(1) }
    fun setRippleSpace(px: Float) = update { rippleSpace = px.coerceAtLeast(0f) }
    fun setRippleWidth(px: Float) = update { rippleWidth = px.coerceAtLeast(0f) }
    fun setRippleStartAlphaDuration(ms: Long) = update { rippleStartAlphaDuration = ms.coerceAtLeast(0) }
    fun setRippleEndAlphaDuration(ms: Long) = update { rippleEndAlphaDuration = ms.coerceAtLeast(0) }
    fun setShaderOuterBorder(shader: Boolean) = update { shaderOuterBorder = shader }
    fun setShowInnerBorderAlways(show: Boolean) = update { showInnerBorderAlways = show }

    private inline fun update(change: () -> Unit) {
        change()
        invalidateSelf()
    }

    fun isRippling(): Boolean = rippling

    fun startRipple() = start()

    fun stopRipple() = stop()

    override fun start() {
        // A second start while running keeps the old start time, so the ripples do not jump back.
        if (rippling) return
        rippling = true
        rippleStart = SystemClock.uptimeMillis()
        invalidateSelf()
    }

    override fun stop() {
        rippling = false
        invalidateSelf()
    }

    override fun isRunning(): Boolean = rippling

    override fun draw(canvas: Canvas) {
        val b = bounds
        if (b.isEmpty) return
        val cx = b.exactCenterX()
        val cy = b.exactCenterY()
        // Half the shorter side, so a non-square bound still gets a centred circle; inner is where
        // the outer band starts. For example, bounds of 100x100 with a 10 px border give edge 50
        // and inner 40.
        val edge = min(b.width(), b.height()) / 2f
        val inner = edge - outerBorderWidth
        paint.colorFilter = colorFilter

        if (outerBorderWidth > 0) {
            paint.strokeWidth = outerBorderWidth.toFloat()
            paint.color = outerBorderColor
            // Set after color, which also resets alpha. The colour's alpha is scaled by the
            // drawable's, so 255 at alpha 128 gives 128.
            paint.alpha = Color.alpha(outerBorderColor) * alpha / 255
            // Transparent, full colour, then transparent around the circle, so the ring fades
            // along its length. It is cleared after drawing so later rings are plain.
            paint.shader = if (shaderOuterBorder) SweepGradient(cx, cy, intArrayOf(Color.TRANSPARENT, outerBorderColor, Color.TRANSPARENT), null) else null
            canvas.drawCircle(cx, cy, edge - outerBorderWidth / 2f, paint)
            paint.shader = null
        }
        if (rippling) drawRipples(canvas, cx, cy, inner, edge)
        if (innerBorderWidth > 0 && (rippling || showInnerBorderAlways)) {
            paint.strokeWidth = innerBorderWidth.toFloat()
            paint.color = innerBorderColor
            paint.alpha = Color.alpha(innerBorderColor) * alpha / 255
            canvas.drawCircle(cx, cy, inner - innerBorderWidth / 2f, paint)
        }
    }

    private fun drawRipples(canvas: Canvas, cx: Float, cy: Float, from: Float, to: Float) {
        // Over its life a ripple crosses the band from inner to edge. With span 10 and life 1000,
        // that is 0.01 px per ms.
        val life = rippleSpeed + rippleEndAlphaDuration
        val span = to - from
        if (span <= 0f || rippleWidth <= 0f) return
        val pxPerMs = span / life
        // A new ripple starts each time the last one has moved rippleSpace plus its own width.
        val every = ((rippleSpace + rippleWidth) / pxPerMs).toLong().coerceAtLeast(16)
        val elapsed = SystemClock.uptimeMillis() - rippleStart
        paint.strokeWidth = rippleWidth
        // Ages of live ripples, youngest first: elapsed % every, then each every ms older, while
        // below life and not older than rippling itself. With every 700 (7 px at 0.01 px/ms) and
        // elapsed 1500, the ages are 100 (radius 40, full alpha) and 800 (radius 47, fade 0.4).
        var age = elapsed % every
        while (age < life && age <= elapsed) {
            val radius = from + age * pxPerMs - rippleWidth / 2f
            val fade = when {
                // A zero fade-in duration skips this branch, since age is never below 0, so there
                // is no division by zero. The fade-out divisor is held at 1 or more for the same
                // reason.
                age < rippleStartAlphaDuration -> age.toFloat() / rippleStartAlphaDuration
                age > life - rippleEndAlphaDuration -> (life - age).toFloat() / rippleEndAlphaDuration.coerceAtLeast(1)
                else -> 1f
            }
            paint.color = rippleColor
            paint.alpha = (Color.alpha(rippleColor) * fade * alpha / 255).toInt().coerceIn(0, 255)
            if (radius > 0f) canvas.drawCircle(cx, cy, radius, paint)
            age += every
        }
        // Asks for the next frame so the ripples keep moving. stop ends this because draw then no
        // longer comes here.
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) = update { this.alpha = alpha }

    override fun setColorFilter(colorFilter: ColorFilter?) = update { this.colorFilter = colorFilter }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth(): Int = width

    override fun getIntrinsicHeight(): Int = height

    companion object {
        fun create(width: Int, height: Int) = CircleDrawable(width, height)
    }
}
