/*
 * Rescales display metrics so that layouts drawn in dp for AdaptConfig's design size span the real
 * screen. initialize must run first, because it saves the system density and font scale, and until
 * then adapt returns at once. prepare registers lifecycle callbacks that call adapt before
 * creation, at creation below Android Q, and again at every start. adapt picks a density from
 * width or height and writes it into both the activity's and the shared application resources'
 * metrics.
 */
package screenadapt

import android.app.Activity
import android.app.Application
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.WindowManager
import adaptlog.AdaptLog

/**
 * Applies AdaptConfig's design to every activity as it is created (and to the application's
 * resources): the density becomes screen size in px / design size in dp.
 */
object AdaptCore {

    /**
     * Volatile, so that the flag set by initialize is seen by any thread that later calls adapt.
     */
    @Volatile
    private var initialized = false

    private var systemDensity = 0f
    private var systemScaledDensity = 0f

    /** Remembers the system metrics the design density is computed against. */
    fun initialize(app: Application) {
        val metrics = Resources.getSystem().displayMetrics
        systemDensity = metrics.density
        systemScaledDensity = metrics.scaledDensity
        initialized = true
    }

    /** Adapts each activity before its views are inflated. */
    fun prepare(app: Application) {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) = adapt(activity)
            // onActivityPreCreated only fires from Android Q, so older versions adapt here, still
            // before setContentView normally inflates views.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) adapt(activity) else Unit
            // Runs on every start, so the metrics are written again whenever an activity comes
            // back into view.
            override fun onActivityStarted(activity: Activity) = adapt(activity)
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    fun checkInit(): Boolean = initialized

    fun adapt(activity: Activity) {
        if (!initialized) return
        val config = AdaptConfig.getInstance()
        config.adaptListener?.onAdaptBefore(activity, activity)
        val (widthPx, heightPx) = screenSize(activity, config.isUseDeviceSize)
        // Example: a 1080 px wide screen with the 360 dp design gives density 3.0, so 360 dp spans
        // exactly 1080 px.
        val density = if (config.isBaseOnWidth) {
            widthPx.toFloat() / config.designWidthInDp
        } else {
            heightPx.toFloat() / config.designHeightInDp
        }
        // This keeps the user's font scale as a ratio. For example, system density 2.75 with
        // scaledDensity 3.025 is a ratio of 1.1, so design density 3.0 gives text 3.3. With
        // isUsePx, or a zero system density, text uses the layout density.
        val scaledDensity = if (config.isUsePx || systemDensity == 0f) density else density * (systemScaledDensity / systemDensity)
        apply(activity.resources.displayMetrics, density, scaledDensity)
        apply(activity.application.resources.displayMetrics, density, scaledDensity)
        AdaptLog.d("${activity.javaClass.name} density=$density scaledDensity=$scaledDensity")
        config.adaptListener?.onAdaptAfter(activity, activity)
    }

    private fun apply(metrics: DisplayMetrics, density: Float, scaledDensity: Float) {
        metrics.density = density
        // Follows the new density, for example 3.0 × 160 = 480 dpi.
        metrics.densityDpi = (density * DisplayMetrics.DENSITY_DEFAULT).toInt()
        @Suppress("DEPRECATION")
        metrics.scaledDensity = scaledDensity
    }

    private fun screenSize(activity: Activity, useDeviceSize: Boolean): Pair<Int, Int> {
        val windowManager = activity.getSystemService(WindowManager::class.java)
        // From Android R, the maximum window bounds give the full screen size, system bars
        // included.
        if (useDeviceSize && windowManager != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            val bounds = windowManager.maximumWindowMetrics.bounds
            return bounds.width() to bounds.height()
        }
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        if (useDeviceSize && windowManager != null) windowManager.defaultDisplay.getRealMetrics(metrics) else metrics.setTo(Resources.getSystem().displayMetrics)
        return metrics.widthPixels to metrics.heightPixels
    }
}
