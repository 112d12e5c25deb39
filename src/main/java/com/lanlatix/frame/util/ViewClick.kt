package com.lanlatix.frame.util

import android.os.SystemClock
import android.view.View

/** A click listener that ignores clicks coming within [intervalMillis] of the last one it ran. */
fun View.click(intervalMillis: Long = 500L, block: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (intervalMillis <= 0L || now - lastClick >= intervalMillis) {
            lastClick = now
            block(view)
        }
    }
}
