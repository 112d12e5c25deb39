package com.lanlatix.frame.util

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView

/**
 * Shows [text] with the links that Linkify's [mask] finds (WEB_URLS 1, EMAIL_ADDRESSES 2,
 * PHONE_NUMBERS 4, ALL 15) made tappable: a tap hands the link's url to [onClick] instead of
 * opening it through the system.
 */
fun TextView.setLinkText(text: String, mask: Int, onClick: (String) -> Unit) {
    val spannable = SpannableString(text)
    Linkify.addLinks(spannable, mask)
    spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        spannable.removeSpan(span)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick(span.url)
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.text = spannable
    movementMethod = LinkMovementMethod.getInstance()
}
