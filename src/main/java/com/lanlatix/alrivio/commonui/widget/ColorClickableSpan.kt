package com.lanlatix.alrivio.commonui.widget

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorRes
import app.view.ResourceUtils

/**
 * A clickable stretch of text drawn in the colour [colorRes], without the link underline.
 * Subclasses override [onClick] (calling super is fine).
 */
open class ColorClickableSpan(@ColorRes private val colorRes: Int) : ClickableSpan() {

    override fun onClick(widget: View) {
        // A click leaves no pressed highlight behind the text.
        widget.invalidate()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ResourceUtils.getColor(colorRes)
        ds.isUnderlineText = false
    }
}
