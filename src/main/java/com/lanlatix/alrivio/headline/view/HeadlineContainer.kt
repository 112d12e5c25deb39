package com.lanlatix.alrivio.headline.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.lanlatix.frame.commonui.widget.floatview.view.TouchDispatchListener

/**
 * The headline layer over the room page (fragment_healine's container). It starts hidden and is
 * shown when a headline comes; a touch that none of its headlines takes is handed to the
 * listener (the room page under it), so the page still gets the gesture.
 */
class HeadlineContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var touchDispatchEventListener: TouchDispatchListener? = null

    val isHidden: Boolean get() = visibility != VISIBLE

    fun show() {
        visibility = VISIBLE
    }

    fun setTouchDispatchEventListener(listener: TouchDispatchListener?) {
        touchDispatchEventListener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val handled = super.dispatchTouchEvent(ev)
        if (!handled) touchDispatchEventListener?.onTouchDispatchEvent(ev)
        return handled
    }
}
