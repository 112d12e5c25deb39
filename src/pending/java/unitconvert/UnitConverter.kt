@file:JvmName("UnitConverter")

package unitconvert

import com.lanlatix.frame.util.ScreenUtils

// Size conversions backed by ScreenUtils.

fun floatToInt(value: Float): Int = ScreenUtils.dpToPx(value)

fun scaleIntToInt(value: Int): Int = ScreenUtils.dpToPx(value)

fun floatToFloat(value: Float): Float = ScreenUtils.dpToPxF(value)

fun intToFloat(value: Int): Float = ScreenUtils.dpToPxF(value)

fun roundIntToInt(value: Int): Int = ScreenUtils.dpToPx(value)

/**
 * Unlike the Int overload below, this goes through scaleByDesign rather than dpToPxF.
 */
fun design(value: Float): Float = ScreenUtils.scaleByDesign(value)

fun design(value: Int): Float = ScreenUtils.dpToPxF(value)
