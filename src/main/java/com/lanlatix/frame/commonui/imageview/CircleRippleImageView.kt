/*
 * Shows an image view whose content is a CircleDrawable configured with outer and inner ring
 * widths and colors plus ripple settings. Init reads styled attributes into fields, creates the
 * drawable and installs it as the image. Most setters store a value and then push every field to
 * the drawables through applyStyle, while a few forward one value to the drawable directly. The
 * caller's scale type is kept locally, while the superclass is given MATRIX or FIT_XY.
 */
package com.lanlatix.frame.commonui.imageview

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.lanlatix.frame.commonui.R
import app.log.Logger

class CircleRippleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    /**
     * Created in init at a 30x30 size and installed as the image; the setters push state into it,
     * and their CircleDrawable checks decide whether anything reaches it.
     */
    private val circleDrawable: Drawable
    /**
     * Styled by applyRippleDrawable with both ring widths zeroed unless circleBackground is set;
     * while null, applyStyle returns at once.
     */
    private var rippleDrawable: Drawable? = null

    /**
     * 外环宽度
     */
    var outerBorderWidth: Int = 0
        set(value) {
            // An unchanged value returns early; otherwise both drawables are restyled and the view
            // is redrawn.
            if (field == value) return
            field = value
            applyCircleDrawable()
            applyRippleDrawable()
            invalidate()
        }
    /**
     * 外环颜色
     */
    var outerBorderColor: Int = 0
        set(value) {
            if (field == value) return
            field = value
            applyCircleDrawable()
            applyRippleDrawable()
        }

    /**
     * 内环宽度
     */
    var innerBorderWidth: Int = 0
        set(value) {
            if (field == value) return
            field = value
            applyCircleDrawable()
            applyRippleDrawable()
            invalidate()
        }

    /**
     * 内环颜色
     */
    private var innerBorderColor: Int  = 0

    /**
     * When true, the ripple drawable receives the real ring widths instead of 0; read once in
     * init.
     */
    private val circleBackground: Boolean

    /**
     * 波纹扩散速度
     */
    private var rippleSpeed: Long = 0
    /**
     * 波纹之间的间隔大小
     */
    private var rippleSpace = 0f
    /**
     * 波纹的颜色
     */
    private var rippleColor: Int = 0
    /**
     * 波纹的线宽
     */
    private var rippleWidth = 0f
    /**
     * 波纹开始消失的时间
     */
    private var rippleStartAlphaDuration: Long = 0
    /**
     * 波纹完成消失的时间
     */
    private var rippleEndAlphaDuration: Long = 0

    /**
     * 外环是否需要渐变
     */
    private val shaderOuterBorder: Boolean

    /**
     * The type the caller asked for, which getScaleType returns; the superclass may hold a
     * different one, as setScaleType shows.
     */
    private var scaleType : ScaleType? = null

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CircleRippleImageView, defStyle, 0)
        // The android:scaleType index selects from scaleTypes by position, so 1 picks FIT_XY and 6
        // picks CENTER_CROP; an absent attribute yields -1 and falls back to CENTER_CROP.
        val index = attributes.getInt(R.styleable.CircleRippleImageView_android_scaleType, -1)
        val scaleType = if (index >= 0) {
            scaleTypes[index]
        } else {
            ScaleType.CENTER_CROP
        }
        setScaleType(scaleType)

        // These assignments run the property setters, which call applyStyle before circleDrawable
        // is assigned further down; applyStyle's null check makes those calls return, so the
        // values reach the drawable only at applyCircleDrawable below.
        outerBorderWidth = attributes.getDimensionPixelSize(
            R.styleable.CircleRippleImageView_outer_border_width,
            DEFAULT_BORDER_WIDTH
        )

        // A negative dimension is clamped to 0, which runs the setter a second time.
        if (outerBorderWidth < 0) {
            outerBorderWidth = 0
        }

        outerBorderColor =
            attributes.getColor(R.styleable.CircleRippleImageView_outer_border_color, DEFAULT_BORDER_COLOR)

        innerBorderWidth = attributes.getDimensionPixelSize(
            R.styleable.CircleRippleImageView_inner_border_width,
            DEFAULT_BORDER_WIDTH_INNER
        )

        if (innerBorderWidth < 0) {
            innerBorderWidth = 0
        }

        innerBorderColor =
            attributes.getColor(R.styleable.CircleRippleImageView_inner_border_color, DEFAULT_BORDER_COLOR)
        circleBackground = attributes.getBoolean(R.styleable.CircleRippleImageView_circle_background, false)

        // Defaults when an attribute is absent: speed 500, space 5 px, width 2 px, alpha durations
        // 1000 and 500; values are widened to Long or Float for the drawable setters.
        rippleSpeed = attributes.getInt(R.styleable.CircleRippleImageView_ripple_speed, 500).toLong()
        rippleSpace = attributes.getDimensionPixelSize(R.styleable.CircleRippleImageView_ripple_space, 5).toFloat()
        // -1 marks an absent ripple_color, which is then replaced by DEFAULT_BORDER_COLOR.
        rippleColor = attributes.getColor(R.styleable.CircleRippleImageView_ripple_color, -1)
        if (rippleColor == -1) {
            rippleColor = DEFAULT_BORDER_COLOR
        }
        rippleWidth = attributes.getDimensionPixelSize(R.styleable.CircleRippleImageView_ripple_width, 2).toFloat()
        rippleStartAlphaDuration =
                attributes.getInt(R.styleable.CircleRippleImageView_ripple_start_alpha_duration, 1000).toLong()
        rippleEndAlphaDuration =
                attributes.getInt(R.styleable.CircleRippleImageView_ripple_end_alpha_duration, 500).toLong()

        shaderOuterBorder = attributes.getBoolean(R.styleable.CircleRippleImageView_shader_outer_border, true)

        circleDrawable =
            CircleDrawable.create(DEFAULT_CIRCLE_DRAWABLE_SIZE, DEFAULT_CIRCLE_DRAWABLE_SIZE)
        // Pushes every field read above into the new drawable, since the earlier setter calls
        // found no drawable yet.
        applyCircleDrawable()
        super.setImageDrawable(circleDrawable)

        applyRippleDrawable()

        // Recycled only after the last attribute read, since a recycled TypedArray must not be
        // read.
        attributes.recycle()
    }

    /**
     * Redraws whenever the drawable state, such as pressed, changes.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        invalidate()
    }

    /**
     * Returns the requested type rather than the superclass's; the !! throws if the field is still
     * null.
     */
    override fun getScaleType(): ScaleType {
        return scaleType!!
    }

    /**
     * Synchronized on the view together with stopRipple2; the isRippling check keeps a running
     * ripple from being restarted, and a drawable that is not a CircleDrawable only produces a log
     * line.
     */
    @Synchronized
    fun startRipple2() {
        val drawable = circleDrawable
        if (drawable is CircleDrawable) {
            if (!drawable.isRippling()) {
                drawable.startRipple()
            }
        } else {
            Logger.d("TEST", "startRipple() not exec")
        }
    }

    @Synchronized
    fun stopRipple2() {
        val drawable = circleDrawable
        if (drawable is CircleDrawable) {
            drawable.stopRipple()
        } else {
            Logger.d("TEST", "stopRipple() not exec")
        }
    }

    /**
     * useInnerBorderWidth is false for circleDrawable and true for rippleDrawable. In the true
     * case both ring widths become 0 unless circleBackground is set: with circleBackground false
     * and outerBorderWidth 10, circleDrawable gets 10 and the ripple drawable gets 0.
     * LayerDrawables are walked layer by layer with the same flag, and other drawable types are
     * left untouched.
     */
    private fun applyStyle(drawable: Drawable?, useInnerBorderWidth: Boolean) {
        if (drawable == null) return
        if (drawable is CircleDrawable) {
            drawable.apply {
                setScaleType(scaleType)
                setOuterBorderWidth(
                    if (circleBackground || !useInnerBorderWidth) {
                        outerBorderWidth
                    } else {
                        0
                    }
                )
                setOuterBorderColor(outerBorderColor)
                setInnerBorderWidth(
                    if (circleBackground || !useInnerBorderWidth) {
                        innerBorderWidth
                    } else {
                        0
                    }
                )
                setInnerBorderColor(innerBorderColor)
                setRippleColor(rippleColor)
                setRippleEndAlphaDuration(rippleEndAlphaDuration)
                setRippleSpace(rippleSpace)
                setRippleSpeed(rippleSpeed)
                setRippleStartAlphaDuration(rippleStartAlphaDuration)
                setRippleWidth(rippleWidth)
                setShaderOuterBorder(shaderOuterBorder)
            }

        } else if (drawable is LayerDrawable) {
            for (i in 0 until drawable.numberOfLayers) {
                applyStyle(drawable.getDrawable(i), useInnerBorderWidth)
            }
        }
    }

    private fun applyRippleDrawable() {
        applyStyle(rippleDrawable, true)
    }

    private fun applyCircleDrawable() {
        applyStyle(circleDrawable, false)
    }

    /**
     * Sends only the color instead of a full applyStyle pass; the field is still stored so later
     * passes resend it.
     */
    fun setInnerBorderColor(innerBorderColor: Int) {
        this.innerBorderColor = innerBorderColor
        val drawable = circleDrawable
        if (drawable is CircleDrawable) {
            drawable.setInnerBorderColor(innerBorderColor)
        } else {
            Logger.d("TEST", "setInnerBorderColor() not exec")
        }
    }

    /**
     * 设置波纹颜色
     */
    fun setRippleColor(rippleColor: Int) {
        this.rippleColor = rippleColor
        val drawable = circleDrawable
        if (drawable is CircleDrawable) {
            drawable.setRippleColor(rippleColor)
        } else {
            Logger.d("TEST", "setRippleColor() not exec")
        }
    }

    /**
     * 设置波纹完成消失的时间
     */
    fun setRippleEndAlphaDuration(rippleEndAlphaDuration: Long) {
        // Stores the value and, like the ripple setters below, pushes it to the drawable through
        // an applyStyle pass.
        this.rippleEndAlphaDuration = rippleEndAlphaDuration
        applyCircleDrawable()
    }

    /**
     * 设置波纹间的间隔大小
     */
    fun setRippleSpace(rippleSpace: Int) {
        // Takes pixels as-is, matching the pixel value init reads from ripple_space.
        this.rippleSpace = rippleSpace.toFloat()
        applyCircleDrawable()
    }

    /**
     * 设置波纹扩散速度
     */
    fun setRippleSpeed(rippleSpeed: Int) {
        this.rippleSpeed = rippleSpeed.toLong()
        applyCircleDrawable()
    }

    /**
     * 设置波纹开始消失的时间
     */
    fun setRippleStartAlphaDuration(rippleStartAlphaDuration: Long) {
        this.rippleStartAlphaDuration = rippleStartAlphaDuration
        applyCircleDrawable()
    }

    /**
     * 设置波纹的线宽
     */
    fun setRippleWidth(rippleWidth: Int) {
        this.rippleWidth = rippleWidth.toFloat()
        applyCircleDrawable()
    }

    /**
     * Only a change of type does anything. MATRIX passes through, and the seven FIT and CENTER
     * types all reach the superclass as FIT_XY, while the requested type stays in the field for
     * getScaleType before both drawables are restyled.
     */
    public override fun setScaleType(scaleType: ScaleType) {
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType
            when {
                scaleType == ScaleType.MATRIX -> {
                    super.setScaleType(ScaleType.MATRIX)
                }
                scaleType == ScaleType.FIT_CENTER ||
                        scaleType == ScaleType.FIT_START ||
                        scaleType == ScaleType.FIT_END ||
                        scaleType == ScaleType.FIT_XY ||
                        scaleType == ScaleType.CENTER ||
                        scaleType == ScaleType.CENTER_CROP ||
                        scaleType == ScaleType.CENTER_INSIDE -> {
                    super.setScaleType(ScaleType.FIT_XY)
                }
                else -> super.setScaleType(scaleType)
            }
            applyCircleDrawable()
            applyRippleDrawable()
            invalidate()
        }
    }

    /**
     * The flag is not stored in the view, so applyStyle never resends it; it lives only in the
     * drawable.
     */
    fun setShowInnerBorderAlways(flag: Boolean) {
        val drawable = circleDrawable
        if (drawable is CircleDrawable) {
            drawable.setShowInnerBorderAlways(flag)
        } else {
            Logger.d("TEST", "setShowInnerBorderAlways() not exec")
        }
    }

    companion object {
        private val DEFAULT_BORDER_COLOR = 0x1F1AE3ED
        /**
         * Ring widths in pixels used when outer_border_width or inner_border_width is absent.
         */
        private val DEFAULT_BORDER_WIDTH = 10
        private val DEFAULT_BORDER_WIDTH_INNER = 3
        /**
         * 绘制的空间大小
         */
        val DEFAULT_CIRCLE_DRAWABLE_SIZE = 30

        /**
         * 待缩放的类型
         */
        val scaleTypes = arrayOf(
            ScaleType.MATRIX,
            ScaleType.FIT_XY,
            ScaleType.FIT_START,
            ScaleType.FIT_CENTER,
            ScaleType.FIT_END,
            ScaleType.CENTER,
            ScaleType.CENTER_CROP,
            ScaleType.CENTER_INSIDE
        )
    }
}
