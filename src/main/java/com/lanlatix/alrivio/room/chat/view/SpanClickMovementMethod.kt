/*
 * Movement method that maps a touch to a character offset and fires the first clickable span there
 * when the finger lifts. Down and up events over a span are consumed, and other actions get the
 * default link handling. getInstance exposes one shared instance.
 */
package com.lanlatix.alrivio.room.chat.view

import android.text.Layout
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

class SpanClickMovementMethod : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
        // Null arguments report the touch as unhandled.
        if (widget == null || buffer == null || event == null) {
            return false
        }
        return when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> {
                var x = event.x.toInt()
                var y = event.y.toInt()

                // Converts view coordinates to layout coordinates by removing padding, then adding
                // scroll; for example, x 50 with left padding 10 and no scroll gives 40.
                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop

                x += widget.scrollX
                y += widget.scrollY

                val layout: Layout = widget.layout ?: return false

                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())

                // Only spans covering this exact offset count, and the first one returned wins.
                val link = buffer.getSpans(off, off, ClickableSpan::class.java)
                if (link.isNotEmpty()) {
                    // The down is consumed without a click, so the matching up can fire the span.
                    if (event.action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget)
                    }
                    true
                } else {
                    false
                }
            }
            else -> super.onTouchEvent(widget, buffer, event)
        }
    }

    companion object {
        private var instance: SpanClickMovementMethod? = null

        /**
         * Created on the first call and reused afterwards.
         */
        fun getInstance(): SpanClickMovementMethod {
            if (instance == null) {
                instance = SpanClickMovementMethod()
            }
            return instance!!
        }
    }
}
