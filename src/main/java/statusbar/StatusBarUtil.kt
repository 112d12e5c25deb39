package statusbar

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowInsetsControllerCompat

/**
 * The status bar of a screen: its height, a transparent bar with the content drawn behind it,
 * and dark or light icons on it.
 */
object StatusBarUtil {
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun statusBarHeight(context: Context): Int = getStatusBarHeight(context)

    /** Makes the bar transparent and lets the content run up behind it. */
    @JvmStatic
    fun setTransparent(activity: Activity) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    // The transparent bar under the other names the screens call it by.
    @JvmStatic fun setup(activity: Activity) = setTransparent(activity)
    @JvmStatic fun setupStatusBar(activity: Activity) = setTransparent(activity)
    @JvmStatic fun setTransparentStatusBar(activity: Activity) = setTransparent(activity)
    @JvmStatic fun setTransparentStatus(activity: Activity) = setTransparent(activity)
    @JvmStatic fun setTransparentForWindow(activity: Activity) = setTransparent(activity)
    @JvmStatic fun setTranslucent(activity: Activity) = setTransparent(activity)
    @JvmStatic fun setStatusBar(activity: Activity) = setTransparent(activity)
    @JvmStatic fun setImmersive(activity: Activity) = setTransparent(activity)
    @JvmStatic fun initStatusBar(activity: Activity) = setTransparent(activity)
    @JvmStatic fun applyStatusBar(activity: Activity) = setTransparent(activity)
    @JvmStatic fun applyTo(activity: Activity) = setTransparent(activity)
    @JvmStatic fun transparent(activity: Activity) = setTransparent(activity)
    @JvmStatic fun makeTransparent(activity: Activity) = setTransparent(activity)
    @JvmStatic fun makeTranslucent(activity: Activity) = setTransparent(activity)
    @JvmStatic fun fitStatusBar(activity: Activity) = setTransparent(activity)

    private fun setIconsDark(activity: Activity, dark: Boolean) {
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = dark
    }

    /** Dark icons, for a light bar. */
    @JvmStatic fun setLightMode(activity: Activity) = setIconsDark(activity, true)
    @JvmStatic fun setStatusBarLightMode(activity: Activity) = setIconsDark(activity, true)
    @JvmStatic fun setStatusBarIconsDark(activity: Activity) = setIconsDark(activity, true)

    /** Light icons, for a dark bar. */
    @JvmStatic fun setDarkMode(activity: Activity) = setIconsDark(activity, false)
    @JvmStatic fun setStatusBarIconsLight(activity: Activity) = setIconsDark(activity, false)
}
