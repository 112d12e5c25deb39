package com.lanlatix.frame.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.util.TypedValue
import android.view.View
import android.view.Window
import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import java.util.Locale
import unitconvert.scaleIntToInt

/** The screen: dp and sp in pixels, its size, its bars and its layout direction. */
object ScreenUtils {
    private val metrics get() = Resources.getSystem().displayMetrics

    @JvmStatic fun dp(value: Float): Int = value.dpToPx()
    @JvmStatic fun dip(value: Float): Int = value.dpToPx()
    @JvmStatic fun dpToPx(value: Float): Int = value.dpToPx()
    @JvmStatic fun toPx(value: Float): Int = value.dpToPx()
    @JvmStatic fun dp2px(value: Float): Int = value.dpToPx()

    @JvmStatic fun dp2px(value: Int): Int = value.dp

    /** [value] dp in pixels, unrounded. */
    @JvmStatic fun dpToPxF(value: Float): Float = value.dp

    @JvmStatic
    fun sp(value: Float): Int = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, metrics) + 0.5f).toInt()

    @JvmStatic fun spToPx(value: Float): Int = sp(value)
    @JvmStatic fun sp2px(value: Float): Int = sp(value)

    /** [value] dp of the 375 dp design in pixels of this screen. */
    @JvmStatic fun scaleByDesign(value: Int): Int = value.scaleIntToInt()

    @JvmStatic fun getScreenWidth(): Int = metrics.widthPixels
    @JvmStatic fun screenWidth(): Int = getScreenWidth()

    @JvmStatic fun getScreenHeight(): Int = metrics.heightPixels
    @JvmStatic fun screenHeight(): Int = getScreenHeight()

    @get:JvmName("screenHeightValue")
    val screenHeight: Int get() = getScreenHeight()

    @JvmStatic @JvmOverloads
    fun getScreenSize(context: Context? = null): Point =
        (context?.resources?.displayMetrics ?: metrics).let { Point(it.widthPixels, it.heightPixels) }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic fun statusBarHeight(context: Context): Int = getStatusBarHeight(context)

    /** Height of the status bar over [window]: its inset when laid out, else the system's size. */
    @JvmStatic
    fun statusBarHeight(window: Window): Int =
        ViewCompat.getRootWindowInsets(window.decorView)?.getInsets(WindowInsetsCompat.Type.statusBars())?.top
            ?: getStatusBarHeight(window.context)

    /** Height of the navigation bar at the bottom of [window]; 0 when it has none. */
    @JvmStatic
    fun navigationBarHeight(window: Window): Int =
        ViewCompat.getRootWindowInsets(window.decorView)?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0

    @get:JvmName("navigationBarHeightValue")
    val getNavigationBarHeight: Int
        get() {
            val id = Resources.getSystem().getIdentifier("navigation_bar_height", "dimen", "android")
            return if (id > 0) Resources.getSystem().getDimensionPixelSize(id) else 0
        }

    /** True when the language in use is written right to left. */
    @JvmStatic
    fun isRtl(): Boolean = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

    @JvmStatic fun isLayoutRtl(): Boolean = isRtl()

    /** True on a large screen (a tablet). */
    @JvmStatic
    fun isTablet(): Boolean =
        (Resources.getSystem().configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

    @JvmStatic fun isPad(): Boolean = isTablet()
}

/** Whether the current locale reads right to left (ScreenUtils.isRtl as a top-level function). */
fun isRtl(): Boolean = ScreenUtils.isRtl()
