/*
 * Draws a pill-shaped progress bar: a rounded track, a rounded fill whose length is
 * displayProgress / max of the view width, and an optional bitmap indicator centred on the fill's
 * end. progress holds the logical value and displayProgress the drawn one; setProgressAnimated
 * sets progress at once and then moves displayProgress with a ValueAnimator. In right-to-left
 * layouts the fill grows from the right edge. The gradient shader is cached per fill length and
 * direction, and every colour, gradient or size change drops that cache.
 */
package com.lanlatix.alrivio.widget.progress

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.lanlatix.alrivio.R

class RoundedProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var progress: Int = 0
        set(value) {
            // The value is clamped to 0..max and shown at once. A running animation is cancelled.
            animator?.cancel()
            animator = null
            field = value.coerceIn(0, max)
            displayProgress = field.toFloat()
            invalidate()
        }

    var max: Int = 100
        set(value) {
            // A non-positive max becomes 1, so the divisions by max in onDraw and
            // getProgressIndicatorCenter never divide by zero.
            field = if (value > 0) value else 1
            invalidate()
        }

    var barBackgroundColor: Int = Color.parseColor("#33FFFFFF")
        set(value) {
            field = value
            // onDraw reads the paint rather than this field, so the paint is kept in step here.
            backgroundPaint.color = value
            invalidate()
        }

    var barProgressColor: Int = Color.WHITE
        set(value) {
            field = value
            clearCachedShader()
            invalidate()
        }

    var startColor: Int = Color.YELLOW
        set(value) {
            field = value
            clearCachedShader()
            invalidate()
        }

    var endColor: Int = Color.WHITE
        set(value) {
            field = value
            clearCachedShader()
            invalidate()
        }

    var showGradient: Boolean = false
        set(value) {
            field = value
            clearCachedShader()
            invalidate()
        }

    var progressIndicator: Bitmap? = null
        set(value) {
            // The old bitmap is recycled only when a different bitmap replaces it and it was not
            // decoded from the XML attribute; reassigning the same bitmap keeps it alive.
            if (field != null && field != value && !indicatorFromResource) field?.recycle()
            field = value
            // Any bitmap set through this property counts as caller-supplied; the init block sets
            // the flag back to true right after assigning the decoded resource.
            indicatorFromResource = false
            invalidate()
        }

    private var displayProgress: Float = 0f
    private var animator: ValueAnimator? = null
    private val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    // Indicator decoded from the XML attribute; it is not recycled on detach.
    private var indicatorFromResource = false
    private var cachedShader: Shader? = null
    /**
     * Fill length in pixels that the cached shader was built for.
     */
    private var cachedShaderWidth: Float = 0f
    private var cachedShaderReversed: Boolean = false

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.RoundedProgressBar, 0, 0)
        try {
            // max is read before progress so the progress setter clamps against the XML max; with
            // max 200 and progress 150, reading progress first would clamp it to the default 100.
            max = typedArray.getInt(R.styleable.RoundedProgressBar_max, 100)
            progress = typedArray.getInt(R.styleable.RoundedProgressBar_progress, 0)
            barBackgroundColor = typedArray.getColor(R.styleable.RoundedProgressBar_barBackgroundColor, Color.parseColor("#33FFFFFF"))
            barProgressColor = typedArray.getColor(R.styleable.RoundedProgressBar_barProgressColor, Color.WHITE)
            startColor = typedArray.getColor(R.styleable.RoundedProgressBar_barStartColor, Color.YELLOW)
            endColor = typedArray.getColor(R.styleable.RoundedProgressBar_barEndColor, Color.WHITE)
            showGradient = typedArray.getBoolean(R.styleable.RoundedProgressBar_showGradient, false)
            val indicatorRes = typedArray.getResourceId(R.styleable.RoundedProgressBar_progressIndicatorSrc, 0)
            if (indicatorRes != 0) {
                progressIndicator = BitmapFactory.decodeResource(typedArray.resources, indicatorRes)
                indicatorFromResource = true
            }
        } finally {
            typedArray.recycle()
        }
        backgroundPaint.color = barBackgroundColor
        displayProgress = progress.toFloat()
    }

    private val rect = RectF()

    /**
     * Returns the indicator centre in view pixels, or null with no bitmap, no visible progress or
     * before layout. x is the fill end clamped so the bitmap stays inside the view; with width
     * 300, max 100 and a 40px bitmap, displayProgress 50 gives x 150, while displayProgress 2
     * gives 6, raised to 20.
     */
    fun getProgressIndicatorCenter(): Pair<Float, Float>? {
        val bitmap = progressIndicator ?: return null
        if (displayProgress <= 0f || width == 0 || height == 0) return null
        val totalWidth = width.toFloat()
        val centerX = (displayProgress / max * totalWidth).coerceIn(
            bitmap.width / 2f,
            totalWidth - bitmap.width / 2f
        )
        val centerY = height / 2f
        return Pair(centerX, centerY)
    }

    private fun clearCachedShader() {
        cachedShader = null
        cachedShaderWidth = 0f
    }

    /**
     * Reuses the cached gradient only for the same fill length and direction; colour changes are
     * covered because their setters clear the cache. A new gradient spans exactly the fill, from
     * startColor at the start edge to endColor at the fill end, so the full colour range shows at
     * any progress.
     */
    private fun getGradientShader(actualProgress: Float, totalWidth: Float, isRtl: Boolean): Shader {
        if (cachedShader != null && cachedShaderWidth == actualProgress && cachedShaderReversed == isRtl) {
            return cachedShader!!
        }
        cachedShader = if (isRtl) {
            LinearGradient(
                totalWidth, 0f,
                totalWidth - actualProgress, 0f,
                startColor, endColor,
                Shader.TileMode.CLAMP
            )
        } else {
            LinearGradient(
                0f, 0f,
                actualProgress, 0f,
                startColor, endColor,
                Shader.TileMode.CLAMP
            )
        }
        cachedShaderWidth = actualProgress
        cachedShaderReversed = isRtl
        return cachedShader!!
    }

    /**
     * progress jumps straight to the clamped target, so readers see the final value, while the
     * drawn bar moves linearly from its current drawn value over duration milliseconds; a call
     * made mid-animation starts from wherever the bar is drawn.
     */
    fun setProgressAnimated(targetProgress: Int, duration: Long = 400L) {
        val clampedTarget = targetProgress.coerceIn(0, max)
        animator?.cancel()
        // The animation starts from the currently drawn value, which is captured before progress
        // is assigned, since that jumps displayProgress to the target.
        val startProgress = displayProgress
        this.progress = clampedTarget
        animator = ValueAnimator.ofFloat(startProgress, clampedTarget.toFloat()).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            addUpdateListener {
                displayProgress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    /**
     * A caller-supplied indicator is recycled and cleared here, so it has to be set again if the
     * view is reattached; a resource-decoded one is kept.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        animator = null
        clearCachedShader()
        if (!indicatorFromResource) {
            progressIndicator?.recycle()
            progressIndicator = null
        }
    }

    /**
     * A new size changes the fill length in pixels, so the cached gradient no longer matches.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clearCachedShader()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val widthPx = width.toFloat()
        val heightPx = height.toFloat()
        // A corner radius of half the height gives semicircular ends.
        val radius = heightPx / 2f
        val isRtl = layoutDirection == LAYOUT_DIRECTION_RTL

        rect.set(0f, 0f, widthPx, heightPx)
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint)

        if (displayProgress > 0f) {
            // Fill length in pixels; for example displayProgress 25, max 100 and width 400 give
            // 100.
            val actualProgress = (displayProgress / max) * widthPx

            if (showGradient) {
                progressPaint.shader = getGradientShader(actualProgress, widthPx, isRtl)
            } else {
                progressPaint.shader = null
                progressPaint.color = barProgressColor
            }

            // A fill no longer than the radius would be too narrow for its rounded corners, so a
            // height-by-height square is drawn at the start edge instead, which with this radius
            // is a full circle; with height 20 and fill 6 a 20px dot is shown.
            if (actualProgress <= radius) {
                rect.set(
                    if (isRtl) widthPx - heightPx else 0f, 0f,
                    if (isRtl) widthPx else heightPx, heightPx
                )
                canvas.drawRoundRect(rect, radius, radius, progressPaint)
            } else {
                rect.set(
                    if (isRtl) widthPx - actualProgress else 0f, 0f,
                    if (isRtl) widthPx else actualProgress, heightPx
                )
                canvas.drawRoundRect(rect, radius, radius, progressPaint)
            }

            // Drawn after the fill so it sits on top, centred on the fill end and clamped into
            // 0..width - bitmap width; with width 300, fill 100 and a 40px bitmap, left is 80
            // (RTL: 180).
            progressIndicator?.let { bitmap ->
                val dstLeft = if (isRtl) {
                    (widthPx - actualProgress - bitmap.width / 2f).coerceIn(0f, widthPx - bitmap.width)
                } else {
                    (actualProgress - bitmap.width / 2f).coerceIn(0f, widthPx - bitmap.width)
                }
                val dstTop = (heightPx - bitmap.height) / 2f
                canvas.drawBitmap(bitmap, dstLeft, dstTop, null)
            }
        }
    }
}
