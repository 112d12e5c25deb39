package com.lanlatix.frame.ext

import android.text.Spannable

/** Spans on a Spannable, as the app's texts set them. */
object SpannableExt {

    fun setSpan(spannable: Spannable, what: Any, start: Int, end: Int, flags: Int) {
        spannable.setSpan(what, start, end, flags)
    }

    fun applySpan(spannable: Spannable, what: Any, start: Int, end: Int, flags: Int) = setSpan(spannable, what, start, end, flags)

    /** Sets the span only when [start]..[end] lies inside the text (a word not found gives -1). */
    fun setSpanSafely(spannable: Spannable, what: Any, start: Int, end: Int, flags: Int) {
        if (start < 0 || end > spannable.length || start > end) return
        spannable.setSpan(what, start, end, flags)
    }
}

/** Sets [what] on this text over [start]..[end] (SpannableExt.applySpan as an extension). */
fun Spannable.applySpan(what: Any, start: Int, end: Int, flags: Int) = SpannableExt.applySpan(this, what, start, end, flags)

/** Sets [what] over [start]..[end] only when that range lies inside the text (SpannableExt.setSpanSafely as an extension). */
fun Spannable.setSpanSafely(what: Any, start: Int, end: Int, flags: Int) = SpannableExt.setSpanSafely(this, what, start, end, flags)
