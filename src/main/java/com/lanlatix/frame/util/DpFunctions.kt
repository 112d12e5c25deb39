package com.lanlatix.frame.util

/** [value] dp in whole pixels, rounded. */
fun dp(value: Float): Int = value.dpToPx()

fun dpToPx(value: Float): Int = value.dpToPx()

fun dpToPx(value: Int): Int = value.dpToPx()
