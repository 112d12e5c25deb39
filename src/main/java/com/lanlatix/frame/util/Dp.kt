package com.lanlatix.frame.util

import android.content.res.Resources

/** Density of the screen as the system reports it (not adapted to the design width). */
private val systemDensity: Float get() = Resources.getSystem().displayMetrics.density

/** This many dp in pixels, rounded. */
val Int.dp: Int get() = (this * systemDensity + 0.5f).toInt()

fun Int.dp(): Int = dp

/** This many dp in pixels. */
val Float.dp: Float get() = this * systemDensity

fun Float.dp(): Float = dp

/** This many dp in whole pixels, rounded. */
fun Int.dpToPx(): Int = dp

fun Float.dpToPx(): Int = (this * systemDensity + 0.5f).toInt()

val Float.dpToPx: Int get() = dpToPx()
