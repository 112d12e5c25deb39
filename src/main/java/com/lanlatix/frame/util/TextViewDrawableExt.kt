package com.lanlatix.frame.util

import android.widget.TextView
import androidx.annotation.DrawableRes

/** Puts [drawableRes] before the text (start side, so it follows RTL), at its own size; other sides are cleared. */
fun TextView.setLeftDrawable(@DrawableRes drawableRes: Int) = StringUtils.setLeftDrawable(this, drawableRes)
