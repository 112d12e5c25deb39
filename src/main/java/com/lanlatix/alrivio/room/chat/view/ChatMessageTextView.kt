/*
 * Text view that sends touches on spannable text to SpanClickMovementMethod.
 */
package com.lanlatix.alrivio.room.chat.view

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

class ChatMessageTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val movementMethod = getMovementMethod()
        // That method's result is returned as is, so a down or up that misses a span reports
        // unhandled and skips default handling.
        if (movementMethod is SpanClickMovementMethod && getText() is Spannable) {
            return movementMethod.onTouchEvent(this, getText() as Spannable, event)
        }
        return super.onTouchEvent(event)
    }
}
