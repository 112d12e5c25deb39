/*
 * Draws centered, wrapping text through its own StaticLayout, with optional extras chosen by XML
 * attributes read once at construction: a two-color gradient fill running vertically or
 * horizontally, an outline stroke drawn under the fill, a shadow, and a bundled italic font.
 * onSizeChanged builds the gradient from the current size, and onDraw then assigns it to the view
 * paint. setGradientTextColor swaps the colors and rebuilds the gradient by calling onSizeChanged
 * with the unchanged size. The outline uses a separate TextPaint that is recopied from the view
 * paint on every stroked draw.
 */
package com.lanlatix.alrivio.module.rank.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.lanlatix.alrivio.R

class GradientTextView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {

    /**
     * Built in onSizeChanged only when isGradient is set, and read by onDraw under the same flag.
     */
    private lateinit var mLinearGradient: LinearGradient
    /**
     * These are mutable so that setGradientTextColor can replace them before the shader is
     * rebuilt.
     */
    private var startColor: Int
    private var endColor: Int
    private val strokeColor: Int
    /**
     * Read as a dimension and truncated to whole pixels, so 2.7px becomes 2.
     */
    private val strokeWidth: Int
    private val isStroke: Boolean
    private val isGradient: Boolean
    /**
     * When true (the default), the gradient runs top to bottom across the height; when false, it
     * runs left to right across the width.
     */
    private val isVertical: Boolean
    private val useTypeface: Boolean
    private val isShadow: Boolean
    /**
     * The shadow offsets are read as plain integers, not dimensions, so they act as raw pixel
     * offsets.
     */
    private val shadowX: Int
    private val shadowY: Int
    private val shadowRadius: Float
    private val shadowColor: Int
    private lateinit var backGroundText: TextView
    /**
     * A separate paint for the outline, so the stroke style and color never touch the fill paint.
     */
    private var textPaint: TextPaint

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView)
        startColor = array.getColor(R.styleable.GradientTextView_startColor, 0XFFFFFFF8.toInt())
        endColor = array.getColor(R.styleable.GradientTextView_endColor, 0XFFFFD007.toInt())
        strokeColor = array.getColor(R.styleable.GradientTextView_strokeColor, 0XFF2A1505.toInt())
        strokeWidth = array.getDimension(R.styleable.GradientTextView_strokeWidth, 0F).toInt()
        isStroke = array.getBoolean(R.styleable.GradientTextView_isStroke, false)
        isGradient = array.getBoolean(R.styleable.GradientTextView_isGradient, false)
        isVertical = array.getBoolean(R.styleable.GradientTextView_isVertical, true)
        useTypeface = array.getBoolean(R.styleable.GradientTextView_useTypeface, false)
        isShadow = array.getBoolean(R.styleable.GradientTextView_isShadow, false)
        shadowX = array.getInt(R.styleable.GradientTextView_shadowX, 1)
        shadowY = array.getInt(R.styleable.GradientTextView_shadowY, 1)
        shadowRadius = array.getFloat(R.styleable.GradientTextView_shadowRadius, 1f)
        shadowColor = array.getColor(R.styleable.GradientTextView_shadowColor, 0x000000)
        // Recycled here because every attribute value has already been copied into fields.
        array.recycle()
        if (isStroke) {
            backGroundText = TextView(context, attrs)
            val paint = backGroundText.paint
            paint.strokeWidth = strokeWidth.toFloat()
            paint.style = Paint.Style.STROKE
            backGroundText.setTextColor(strokeColor)
            backGroundText.gravity = Gravity.CENTER
        }

        // 复用 TextPaint 对象
        textPaint = TextPaint(paint).apply {
            // onDraw overwrites these settings before each use by copying the view paint and
            // reapplying them.
            style = Paint.Style.STROKE
            strokeWidth = this@GradientTextView.strokeWidth.toFloat()
            color = strokeColor
        }

        // When useTypeface is set, the bundled font replaces any typeface from XML.
        if (this.useTypeface) {
            typeface = ResourcesCompat.getFont(context, R.font.lettown_hills_italic)
        }
    }

    /**
     * Does not call super, so these layouts fully replace the text view's own text drawing.
     */
    override fun onDraw(canvas: Canvas) {
        val text = text
        if (text.isNullOrEmpty()) {
            return
        }
        val contentWidth = width - paddingLeft - paddingRight
        // A zero or negative content width, such as width 20 with 12 padding on each side (20 - 24
        // = -4), cannot be laid out, so nothing is drawn.
        if (contentWidth <= 0) {
            return
        }

        // The shadow is set on the shared view paint. Because textPaint is later copied from this
        // paint, the stroke layer gets the shadow too.
        if (isShadow) {
            paint.setShadowLayer(
                shadowRadius,
                shadowX.toFloat(),
                shadowY.toFloat(),
                shadowColor
            )
        }
        // The shader is reassigned on every draw, so the fill always uses the gradient most
        // recently built in onSizeChanged.
        if (isGradient) {
            paint.shader = mLinearGradient
        }

        // 使用 StaticLayout 来测量和绘制文本，这可以处理多行文本和其他高级文本布局
        val staticLayout =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Both branches build the same layout: centered, with no extra line spacing and no
                // font padding. The builder exists from API 23 (M), and the constructor covers
                // older versions.
                StaticLayout.Builder.obtain(
                    text, 0, text.length, paint, contentWidth
                )
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setLineSpacing(0f, 1f)
                    .setIncludePad(false)
                    .build()
            } else {
                StaticLayout(
                    text,
                    paint,
                    contentWidth,
                    Layout.Alignment.ALIGN_CENTER,
                    1.0f,
                    0.0f,
                    false
                )
            }
        // Saving and restoring around the translate keeps the padding offset from leaking into
        // later drawing on this canvas.
        canvas.save()
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat()) // 移动画布到文本的起始位置

        // The stroke is drawn first, so the fill covers its inner half and only the outer edge
        // stays visible.
        if (isStroke) {
            // 绘制文本描边
            textPaint.set(paint) // 使用当前TextView的paint属性
            textPaint.style = Paint.Style.STROKE
            textPaint.strokeWidth = strokeWidth.toFloat()
            textPaint.color = strokeColor
            textPaint.shader = null // 忽略渐变效果

            // A separate layout is needed because a StaticLayout draws with the paint it was
            // created with.
            val strokeStaticLayout =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    StaticLayout.Builder.obtain(
                        text, 0, text.length, textPaint, contentWidth
                    )
                        .setAlignment(Layout.Alignment.ALIGN_CENTER)
                        .setLineSpacing(0f, 1f)
                        .setIncludePad(false)
                        .build()
                } else {
                    StaticLayout(
                        text,
                        textPaint,
                        contentWidth,
                        Layout.Alignment.ALIGN_CENTER,
                        1.0f,
                        0.0f,
                        false
                    )
                }
            strokeStaticLayout.draw(canvas)
        }

        staticLayout.draw(canvas)

        if (isShadow) {
            // The shadow is cleared after the fill layer is drawn, so the fill is drawn with it.
            paint.clearShadowLayer()
        }
        canvas.restore()
    }

    override fun onSizeChanged(width: Int, height: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(width, height, oldw, oldh)
        if (isGradient) {
            // Rebuilds the gradient for the new size, and CLAMP holds the end colors beyond its
            // span. For example, a vertical gradient with height 60 goes from y 0 to y 60 in the
            // padded drawing coordinates.
            mLinearGradient = if (isVertical) {
                LinearGradient(
                    0f, 0f, 0f, height.toFloat(),
                    this.startColor,
                    this.endColor,
                    Shader.TileMode.CLAMP
                )
            } else {
                LinearGradient(
                    0f, 0f, width.toFloat(), 0f,
                    this.startColor,
                    this.endColor,
                    Shader.TileMode.CLAMP
                )
            }
            paint.shader = mLinearGradient
        }

    }

    /**
     * Calls onSizeChanged with the unchanged size to rebuild the shader from the new colors, then
     * invalidates to redraw. Without isGradient the colors are stored but never drawn.
     */
    fun setGradientTextColor(startTextColor: Int, endTextColor: Int) {
        this.startColor = startTextColor
        this.endColor = endTextColor
        onSizeChanged(width, height, width, height)
        invalidate()
    }
}
