package unitconvert

import com.lanlatix.frame.util.AppUtil

/**
 * Density of the app's own resources: adapted to the 375 dp design width (see ScreenAdapter), so
 * a size taken from the design comes out the same share of the screen on every device.
 */
private val appDensity: Float get() = AppUtil.getContext().resources.displayMetrics.density

/** This many design dp in whole pixels, rounded. */
fun Int.scaleIntToInt(): Int = (this * appDensity + 0.5f).toInt()

val Int.scaleIntToInt: Int get() = scaleIntToInt()

fun Int.scaleInt(): Int = scaleIntToInt()

val Int.scaleInt: Int get() = scaleIntToInt()

fun Int.scale(): Int = scaleIntToInt()

val Int.scale: Int get() = scaleIntToInt()
