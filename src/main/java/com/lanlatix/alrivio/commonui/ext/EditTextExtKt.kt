/*
 * Changes only the hint's text size: the hint is copied into a spannable whose full length gets an
 * absolute size span in pixels, then set back.
 */
package com.lanlatix.alrivio.commonui.ext

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.EditText
import com.lanlatix.frame.ext.SpannableExt.applySpan

fun EditText.setHintSize(hintSize: Int, ) {
    val ssb = SpannableStringBuilder(this.hint)
    applySpan(ssb, AbsoluteSizeSpan(hintSize, false), 0, ssb.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.hint = ssb
}
