/*
 * Lets a TextView pass taps on to its ClickableSpans. Each down or up touch is mapped to a
 * character offset, and on release the first span at that offset gets onClick. A single shared
 * instance is created lazily through the companion object.
 */
package spantext

import android.text.Layout
import android.text.Spannable
import android.text.method.BaseMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

class SpanClickMovementMethod : BaseMovementMethod() {

    companion object {
        /**
         * Created on first read inside a lock on the class, and the setter is private, so only
         * this getter assigns it and later reads return the same object.
         */
        var instance: SpanClickMovementMethod? = null
            get() {
                if (field == null) {
                    synchronized(SpanClickMovementMethod::class.java) {
                        if (field == null) {
                            field = SpanClickMovementMethod()
                        }
                    }
                }
                return field
            }
            private set // 私有setter确保外部不能随意修改
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        // 动作下和上才处理，其他动作直接返回true
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            // Converts view coordinates to layout coordinates by removing padding and adding
            // scroll; for example, x=50 with 10 px left padding and scrollX 0 gives x=40.
            var x = event.x.toInt()
            var y = event.y.toInt()
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop
            x += widget.scrollX
            y += widget.scrollY

            val layout: Layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            // A zero-width range returns the spans that cover the touched offset.
            val link: Array<ClickableSpan> = buffer.getSpans(off, off, ClickableSpan::class.java)

            if (link.isNotEmpty()) {
                // 第一个链接响应点击事件
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget)
                }
            }
        }
        // 返回true，这样点击事件只会被span响应
        return true
    }
}
