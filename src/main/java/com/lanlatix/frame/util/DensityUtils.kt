package com.lanlatix.frame.util

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.core.text.TextUtilsCompat
import java.util.Locale

/** Sizes on the screen: dp and sp in pixels, the screen's size and its layout direction. */
object DensityUtils {
    private val metrics get() = Resources.getSystem().displayMetrics

    @JvmStatic
    fun dp(value: Float): Int = value.dpToPx()

    @JvmStatic
    fun dip(value: Float): Int = value.dpToPx()

    @JvmStatic
    fun dpToPx(value: Float): Int = value.dpToPx()

    @JvmStatic
    fun sp(value: Float): Int = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, metrics) + 0.5f).toInt()

    @JvmStatic
    fun getScreenWidth(): Int = metrics.widthPixels

    @JvmStatic
    fun screenWidth(): Int = getScreenWidth()

    @JvmStatic
    fun getScreenHeight(): Int = metrics.heightPixels

    @JvmStatic
    fun screenHeight(): Int = getScreenHeight()

    /** True when the language in use is written right to left. */
    @JvmStatic
    fun isRtl(): Boolean = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
}
