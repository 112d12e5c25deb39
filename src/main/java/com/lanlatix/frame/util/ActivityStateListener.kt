package com.lanlatix.frame.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Hears the app's activities and when the app as a whole comes to the front or goes to the back
 * (registered through [AppUtil]). Every callback is optional. The app coming to the front is
 * told through [onForeground], which by default hands on to [onAppForeground] and then
 * [onEnterForeground], so a listener overrides whichever of them it names; going to the back
 * likewise.
 */
interface ActivityStateListener : Application.ActivityLifecycleCallbacks {
    fun onForeground() = onAppForeground()

    fun onAppForeground() = onEnterForeground()

    fun onEnterForeground() {}

    fun onBackground() = onAppBackground()

    fun onAppBackground() = onEnterBackground()

    fun onEnterBackground() {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
