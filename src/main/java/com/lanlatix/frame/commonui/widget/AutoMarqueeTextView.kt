/*
 * A text view that always reports itself focused, so a marquee ellipsize can keep scrolling
 * without real focus, and takes both layout and text direction from a single RTL check.
 */
package com.lanlatix.frame.commonui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.lanlatix.frame.util.ScreenUtils as DensityUtils

class AutoMarqueeTextView : AppCompatTextView {
    /**
     * This is read once at construction, so later RTL changes don't reach an existing view.
     */
    private val isLayoutLtr = !DensityUtils.isRtl()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun isFocused(): Boolean = true

    /**
     * Focus loss never reaches the superclass, so the view keeps acting focused.
     */
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        if (focused) super.onFocusChanged(focused, direction, previouslyFocusedRect)
    }

    /**
     * Window focus loss is dropped in the same way.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        if (hasWindowFocus) super.onWindowFocusChanged(hasWindowFocus)
    }

    override fun getLayoutDirection(): Int {
        return if (isLayoutLtr) View.LAYOUT_DIRECTION_LTR else View.LAYOUT_DIRECTION_RTL
    }

    override fun getTextDirection(): Int {
        return if (isLayoutLtr) View.TEXT_DIRECTION_LTR else View.TEXT_DIRECTION_RTL
    }
}
