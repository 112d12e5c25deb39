/*
 * A ConstraintLayout that clips itself and its children to a rounded rectangle and can stroke that
 * outline as a border. Radii and border come from RoundLayout attributes in init, or later from
 * setCornerRadius and setStroke. updatePath rebuilds clipPath from the current size and
 * cornerRadii, and onLayout calls it when the bounds change. Both draw and dispatchDraw clip to it
 * inside a save/restore pair. Until the first layout with changed bounds, the path is empty.
 */
package com.lanlatix.frame.commonUi.roundLayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.commonui.R

open class RoundConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * The pairs run top-left, top-right, bottom-right, bottom-left, which is the order
     * Path.addRoundRect reads; x and y are always set equal here.
     */
    private val cornerRadii = FloatArray(8) // 默认8个值,上下左右四个角,每个角两个值，分别表示x和y方向的圆角半径
    private val clipPath = Path()
    private val bounds = RectF()

    private var borderWidth = 0f
    private var borderColor = Color.TRANSPARENT
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RoundLayout).apply {
            // The default of -1 marks the attribute as absent; any uniform radius of 0 or more
            // overrides all four per-corner attributes.
            val radius = getDimension(R.styleable.RoundLayout_round_corner_radius, -1f)
            if (radius >= 0) {
                setAllCornerRadius(radius)
            } else {
                val topLeftRadius = getDimension(R.styleable.RoundLayout_round_corner_top_left_radius, 0f)
                cornerRadii[0] = topLeftRadius
                cornerRadii[1] = topLeftRadius
                val topRightRadius = getDimension(R.styleable.RoundLayout_round_corner_top_right_radius, 0f)
                cornerRadii[2] = topRightRadius
                cornerRadii[3] = topRightRadius
                val bottomRightRadius = getDimension(R.styleable.RoundLayout_round_corner_bottom_right_radius, 0f)
                cornerRadii[4] = bottomRightRadius
                cornerRadii[5] = bottomRightRadius
                val bottomLeftRadius = getDimension(R.styleable.RoundLayout_round_corner_bottom_left_radius, 0f)
                cornerRadii[6] = bottomLeftRadius
                cornerRadii[7] = bottomLeftRadius
            }
            borderWidth = getDimension(R.styleable.RoundLayout_round_border_width, 0f)
            borderColor = getColor(R.styleable.RoundLayout_round_border_color, Color.TRANSPARENT)
            recycle()
        }
        borderPaint.strokeWidth = borderWidth
        borderPaint.color = borderColor
        clipChildren = true
        clipToPadding = true

        // With willNotDraw left true, the framework may skip draw() and call dispatchDraw
        // directly, so it is cleared only when a border must be drawn.
        if (hasBorder()) {
            setWillNotDraw(false)
        }
    }

    private fun setAllCornerRadius(radius: Float) {
        for (i in 0 until 8) {
            cornerRadii[i] = radius
        }
    }

    fun updatePath() {
        clipPath.reset()
        // Local coordinates from 0,0 are used because the path is drawn on the view's own canvas,
        // not in parent space.
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW)
    }

    fun hasBorder() = borderWidth > 0f && borderColor != Color.TRANSPARENT
    override fun dispatchDraw(canvas: Canvas) {
        // Restoring in finally keeps the clip from leaking into later drawing on the same canvas,
        // even if a child throws.
        val pathCheck = canvas.save()
        try {
            canvas.clipPath(clipPath)
            super.dispatchDraw(canvas)
            // The stroke is centred on the clipped outline, so half its width falls outside and is
            // cut off; a width of 4 shows 2 pixels.
            if (hasBorder()) {
                canvas.drawPath(clipPath, borderPaint)
            }
        } finally {
            canvas.restoreToCount(pathCheck)
        }
    }
    override fun draw(canvas: Canvas) {
        val pathCheck = canvas.save()
        try {
            canvas.clipPath(clipPath)
            super.draw(canvas)
        } finally {
            canvas.restoreToCount(pathCheck)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // updatePath runs only when bounds change, so setCornerRadius rebuilds the path itself.
        if (changed) {
            updatePath()
        }
    }

    fun setCornerRadius(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        cornerRadii[0] = topLeft
        cornerRadii[1] = topLeft
        cornerRadii[2] = topRight
        cornerRadii[3] = topRight
        cornerRadii[4] = bottomRight
        cornerRadii[5] = bottomRight
        cornerRadii[6] = bottomLeft
        cornerRadii[7] = bottomLeft
        updatePath()
        invalidate()
    }
    
    fun setStroke(width: Float, color: Int) {
        borderWidth = width
        borderColor = color
        borderPaint.strokeWidth = borderWidth
        borderPaint.color = borderColor
        // When the width drops to 0 or the colour becomes transparent, willNotDraw is set again
        // and drawing can be skipped.
        setWillNotDraw(!hasBorder())
        invalidate()
    }
}
