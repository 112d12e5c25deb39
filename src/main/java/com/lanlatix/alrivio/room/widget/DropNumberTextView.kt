/*
 * Shows a Long as text and can count to a new value with a decelerating ValueAnimator, each frame
 * writing the truncated number into text. When strokeWidth is above zero, onDraw draws the text
 * twice: first as a bold outline in the stroke color with the shader removed, then as a plain fill
 * with the saved color and shader put back. The drawing flag blocks the invalidate calls that
 * setTextColor makes during these swaps. Stroke values come from the StrokeTextView attributes at
 * construction.
 */
package com.lanlatix.alrivio.room.widget

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.alrivio.R
import app.view.ResourceUtils

/**
 * 数值滚动效果的TextView
 */
internal class DropNumberTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Holds the target of the latest animateTo or setValue, which is not always the number on
     * screen while an animation runs.
     */
    private var currentValue: Long = 0
    private var animator: ValueAnimator? = null

    // 文字描边的相关
    var strokeWidth = 0f
        set(value) {
            field = value
            invalidate()
        }
    var strokeColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }
    var strokeColorList: ColorStateList? = null
        set(value) {
            field = value
            invalidate()
        }
    private var drawing = false

    init {
        readStrokeAttributes(context, attrs)
    }

    override fun onDraw(canvas: Canvas) {
        // A zero or negative width means no outline, so only the ordinary single pass runs; this
        // is also the case in layout previews, where attributes are never read.
        if (strokeWidth <= 0) {
            super.onDraw(canvas)
            return
        }
        drawing = true

        // Saved before the color swap so the fill pass can restore either the single color or the
        // whole state list.
        val textColor = currentTextColor
        val textColorList: ColorStateList? = textColors
        val shader = paint.shader

        // 文字描边大小，颜色
        val colorList = strokeColorList
        if (colorList != null) {
            setTextColor(colorList)
        } else {
            setTextColor(strokeColor)
        }

        // 文字描边
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.STROKE
        paint.isFakeBoldText = true
        paint.shader = null

        // 描边
        super.onDraw(canvas)

        // 恢复原文字颜色
        if (textColorList != null) {
            setTextColor(textColorList)
        } else {
            setTextColor(textColor)
        }
        // 文字填充
        paint.strokeWidth = 0f
        paint.style = Paint.Style.FILL
        paint.isFakeBoldText = false
        paint.shader = shader

        super.onDraw(canvas)
        drawing = false
    }

    // 绘制过程中切换颜色会触发invalidate，此时忽略以免重复绘制
    override fun invalidate() {
        if (drawing) {
            return
        } else {
            super.invalidate()
        }
    }

    fun animateTo(value: Long, duration: Long = 500) {
        // An equal value does nothing, which also leaves a running animation untouched.
        if (value == currentValue) {
            return
        }

        // Cancelling first keeps two animators from writing text at once.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(currentValue.toFloat(), value.toFloat()).also {
            it.duration = duration
            it.interpolator = DecelerateInterpolator()
            it.addUpdateListener { animator ->
                updateText(animator)
            }
            it.start()
        }
        // Set at once rather than at the end, so after animateTo(100) from 0, a call to
        // animateTo(200) mid-run starts its new animation at 100 even if the screen showed 40.
        currentValue = value
    }

    private fun updateText(valueAnimator: ValueAnimator) {
        // Truncates toward zero, so a frame value of 99.7 shows as 99.
        val value = (valueAnimator.animatedValue as Float).toLong()
        text = value.toString()
    }

    fun setValue(value: Long) {
        // Cancelling stops further update frames, so a pending animation does not overwrite this
        // text.
        animator?.cancel()
        currentValue = value
        text = value.toString()
    }

    private fun readStrokeAttributes(context: Context, attrs: AttributeSet?) {
        if (isInEditMode) {
            return
        }
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.StrokeTextView, 0, 0)
        try {
            // Falls back to the app's main color when strokeColor is not set; a strokeColorList,
            // when present, takes priority in onDraw.
            strokeColor = a.getInt(
                R.styleable.StrokeTextView_strokeColor,
                ResourceUtils.getColor(R.color.color_app_main)
            )
            strokeColorList = a.getColorStateList(R.styleable.StrokeTextView_strokeColorList)
            strokeWidth = a.getDimension(R.styleable.StrokeTextView_strokeWidth, 0f)
        } finally {
            a.recycle()
        }
    }
}
