package com.lanlatix.frame.util

import android.os.SystemClock
import android.view.View

/**
 * Sets a click listener that takes a click only when [intervalMs] have passed since the last click
 * it took, so a double tap does not run [onClick] twice.
 */
fun View.setOnDebounceClickListener(intervalMs: Long = 500L, onClick: (View) -> Unit) {
    var lastClickTime: Long? = null
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTime
        if (last == null || now - last >= intervalMs) {
            lastClickTime = now
            onClick(view)
        }
    }
}
