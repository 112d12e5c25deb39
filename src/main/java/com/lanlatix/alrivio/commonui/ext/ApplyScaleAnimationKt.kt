package com.lanlatix.alrivio.commonui.ext

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Scale of a pressed view, and how long it takes to get there and back. */
private const val PRESSED_SCALE = 0.9f
private const val PRESS_DURATION = 100L

/**
 * Press feedback for a small button: the view shrinks while a finger is down on it and springs back
 * when the finger is lifted or the touch is cancelled. The touch is not consumed, so the view's own
 * click listener still runs.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.applyScaleAnimation() {
    setOnTouchListener { v, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> v.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(PRESS_DURATION).start()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.animate().scaleX(1f).scaleY(1f).setDuration(PRESS_DURATION).start()
        }
        false
    }
}
