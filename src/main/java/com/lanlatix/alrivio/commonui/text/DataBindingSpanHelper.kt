package com.lanlatix.alrivio.commonui.text

import android.text.SpannableStringBuilder
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import app.spans.DataBindingSpan

/**
 * Turns structured spans into styled text.
 */
object DataBindingSpanHelper {

    /** The span's own styled text (a mention: "@name "). */
    fun render(span: DataBindingSpan): CharSequence = span.toSpannable()

    /**
     * Keeps the spans typed into [editText] (mentions) whole: an edit inside one removes all of
     * its text, so no half mention is sent.
     */
    fun attach(editText: EditText) {
        editText.doAfterTextChanged { text ->
            text ?: return@doAfterTextChanged
            text.getSpans(0, text.length, DataBindingSpan::class.java).filter { it.isModified(text) }.forEach { span ->
                val start = text.getSpanStart(span)
                val end = text.getSpanEnd(span)
                text.removeSpan(span)
                if (start in 0 until end) text.delete(start, end)
            }
        }
    }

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
