package com.lanlatix.alrivio.commonui.ext

import android.graphics.Color
import android.view.View
import unitconvert.scaleIntToInt

/**
 * Gives a plain view the look of a divider line: one scaled pixel high, in the light divider grey.
 */
fun View.styleDivider() {
    setBackgroundColor(Color.parseColor("#FFE1E3E6"))
    layoutParams?.let {
        it.height = maxOf(1, scaleIntToInt(1) / 2)
        layoutParams = it
    }
}
