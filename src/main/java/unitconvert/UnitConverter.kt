/*
 * Converts dp and sp values to pixels by delegating to ScreenUtils. Int or Float inputs are
 * widened to Float first, and the result is an Int or a Float depending on the method. Most public
 * names are aliases that forward to a few core conversions.
 */
package unitconvert

import com.lanlatix.frame.util.ScreenUtils

// Size conversions backed by ScreenUtils.
object UnitConverter {

    @JvmStatic fun floatToInt(value: Float): Int = ScreenUtils.dpToPx(value)

    /**
     * This gives the same result as roundIntToInt, because both widen to Float and call dpToPx.
     */
    @JvmStatic fun scaleIntToInt(value: Int): Int = ScreenUtils.dpToPx(value.toFloat())

    @JvmStatic fun floatToFloat(value: Float): Float = ScreenUtils.dpToPxF(value)

    @JvmStatic fun intToFloat(value: Int): Float = ScreenUtils.dpToPxF(value.toFloat())

    @JvmStatic fun roundIntToInt(value: Int): Int = ScreenUtils.dpToPx(value.toFloat())

    /**
     * The Float overload drops the fraction with toInt before scaleByDesign, so 12.9 is scaled as
     * 12. The Int overload instead converts as dp through dpToPxF, so the two overloads use
     * different ScreenUtils conversions.
     */
    @JvmStatic fun design(value: Float): Float = ScreenUtils.scaleByDesign(value.toInt()).toFloat()

    @JvmStatic fun design(value: Int): Float = ScreenUtils.dpToPxF(value.toFloat())

    // The same conversions under the names callers use.
    @JvmStatic fun dpToPx(value: Int): Int = scaleIntToInt(value)
    /**
     * Float input here goes through floatToInt. The Int aliases around it go through
     * scaleIntToInt, and both end in ScreenUtils.dpToPx.
     */
    @JvmStatic fun dpToPx(value: Float): Int = floatToInt(value)
    @JvmStatic fun dp(value: Int): Int = scaleIntToInt(value)
    @JvmStatic fun toPx(value: Int): Int = scaleIntToInt(value)
    @JvmStatic fun scale(value: Int): Int = scaleIntToInt(value)
    @JvmStatic fun scaleInt(value: Int): Int = scaleIntToInt(value)
    @JvmStatic fun scaleX(value: Int): Int = scaleIntToInt(value)
    @JvmStatic fun dpIntToPx(value: Int): Int = scaleIntToInt(value)
    @JvmStatic fun unitdpI(value: Float): Int = floatToInt(value)
    /**
     * These Float-returning aliases all forward to intToFloat, which ends in ScreenUtils.dpToPxF.
     */
    @JvmStatic fun dpToPxF(value: Int): Float = intToFloat(value)
    @JvmStatic fun toPxFloat(value: Int): Float = intToFloat(value)
    @JvmStatic fun scaleXFloat(value: Int): Float = intToFloat(value)
    @JvmStatic fun scaleIntToFloat(value: Int): Float = intToFloat(value)

    /** [value] sp in whole pixels. */
    @JvmStatic fun spToPx(value: Int): Int = ScreenUtils.sp(value.toFloat())
    /**
     * This alias returns the same value as spToPx.
     */
    @JvmStatic fun unitsp(value: Int): Int = spToPx(value)
}
