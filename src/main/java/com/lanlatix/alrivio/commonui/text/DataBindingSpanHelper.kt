package com.lanlatix.alrivio.commonui.text

import android.text.SpannableStringBuilder
import app.spans.DataBindingSpan

/**
 * Turns structured spans into styled text.
 */
object DataBindingSpanHelper {

    /** The span's own styled text (a mention: "@name "). */
    fun render(span: DataBindingSpan): CharSequence = span.toSpannable()

    /**
     * [text] with each span's style over its recorded range; a range outside the text is skipped.
     */
    fun buildText(text: String, vararg spans: DataBindingSpan): CharSequence {
        val builder = SpannableStringBuilder(text)
        spans.forEach { span ->
            if (span.start in 0..span.end && span.end <= text.length) span.applyStyle(builder, span.start, span.end)
        }
        return builder
    }
}
