package com.lanlatix.frame.util

import android.widget.TextView
import androidx.annotation.DrawableRes

/** Puts the drawable [res] at the text's start (left in LTR, right in RTL), keeping the other sides; 0 removes it. */
fun TextView.setDrawableStart(@DrawableRes res: Int) {
    val drawables = compoundDrawablesRelative
    setCompoundDrawablesRelativeWithIntrinsicBounds(res.toDrawable(this), drawables[1], drawables[2], drawables[3])
}

/** Puts the drawable [res] at the text's end, keeping the other sides; 0 removes it. */
fun TextView.setDrawableEnd(@DrawableRes res: Int) {
    val drawables = compoundDrawablesRelative
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], res.toDrawable(this), drawables[3])
}

private fun Int.toDrawable(view: TextView) =
    if (this == 0) null else androidx.core.content.ContextCompat.getDrawable(view.context, this)
