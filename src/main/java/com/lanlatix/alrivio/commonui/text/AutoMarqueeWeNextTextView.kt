package com.lanlatix.alrivio.commonui.text

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet

/**
 * The app's outlined text view ([WenextTextView]) that scrolls a text too long for it, as the
 * frame's AutoMarqueeTextView does: one line, marquee ellipsize, always reported as focused.
 */
class AutoMarqueeWeNextTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WenextTextView(context, attrs) {

    init {
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
    }

    override fun isFocused(): Boolean = true

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        if (focused) super.onFocusChanged(focused, direction, previouslyFocusedRect)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        if (hasWindowFocus) super.onWindowFocusChanged(hasWindowFocus)
    }
}
