package com.lanlatix.frame.util

import android.view.View

object ViewClickUtil {
    /** Where [view] stands on the screen: x at index 0, y at index 1. */
    fun getLocation(view: View): IntArray = IntArray(2).also { view.getLocationOnScreen(it) }
}
