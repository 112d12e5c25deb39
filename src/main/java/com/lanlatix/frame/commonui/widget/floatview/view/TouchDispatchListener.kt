package com.lanlatix.frame.commonui.widget.floatview.view

import android.view.MotionEvent

/**
 * Takes touch events that a covering view (a float or headline layer) hands on, so the views under it
 * still get the gesture. The room pages implement it.
 */
interface TouchDispatchListener {
    fun onTouchDispatchEvent(event: MotionEvent?)
}
