package com.lanlatix.frame.ext

import android.graphics.Color

/**
 * A colour from server text ("#RRGGBB" or "#AARRGGBB"); a missing or malformed one is white, the
 * colour text is drawn in when none is given.
 */
fun parseColor(color: String?): Int {
    if (color.isNullOrEmpty()) return Color.WHITE
    return try {
        Color.parseColor(color)
    } catch (e: IllegalArgumentException) {
        Color.WHITE
    }
}

@JvmName("parseColorOf")
fun String.parseColor(): Int = parseColor(this)
