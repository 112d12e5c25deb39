package com.lanlatix.alrivio.commonui.ext

import android.graphics.Typeface
import android.widget.TextView

/** Makes the text bold, keeping its font family. */
fun TextView.applyBold() {
    setTypeface(typeface, Typeface.BOLD)
}
