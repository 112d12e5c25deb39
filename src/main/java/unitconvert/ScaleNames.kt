package unitconvert

import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.dp

// The same conversions under the other names callers import from unitconvert: "scale" names are
// design dp (Scale.kt, the app's adapted density), "dp" names are dp of the screen's density.

fun Int.intScale(): Int = scaleIntToInt()

fun Int.scaleToInt(): Int = scaleIntToInt()

fun Int.intToInt(): Int = scaleIntToInt()

fun Int.scaleSize(): Int = scaleIntToInt()

val Int.scaleDp: Int get() = scaleIntToInt()

fun Int.scaleIntToFloat(): Float = scaleIntToInt().toFloat()

fun Int.scaleToFloat(): Float = scaleIntToInt().toFloat()

fun Int.floatScale(): Float = scaleIntToInt().toFloat()

fun intToDimensF(value: Int): Float = value.scaleIntToInt().toFloat()

/** [value] design dp in whole pixels. */
fun spx(value: Int): Int = value.scaleIntToInt()

fun Float.floatToFloat(): Float = dp

/** As UnitConverter.intToFloat: dp of the screen's density. */
fun Int.intToFloat(): Float = toFloat().dp

fun Float.scaleToPixelSize(): Float = this * AppUtil.getContext().resources.displayMetrics.density

val Int.dpInt: Int get() = dp

val Int.dpOfInt: Int get() = dp

val Int.dp2: Int get() = dp

fun Int.intDp(): Int = dp

fun dpToPxFloat(value: Float): Float = value.dp

fun dpToPxRounded(value: Float): Int = ScreenUtils.dpToPx(value)
