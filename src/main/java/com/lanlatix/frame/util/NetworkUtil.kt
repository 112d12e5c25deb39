package com.lanlatix.frame.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** True when the device has a network that reaches the internet. */
fun isNetworkAvailable(context: Context = AppUtil.getContext()): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/** The network and whether a screen can still be used. */
object NetworkUtil {
    @JvmStatic fun isNoNetwork(context: Context): Boolean = !isNetworkAvailable(context)
    @JvmStatic fun isNetWorkUnConnected(context: Context): Boolean = !isNetworkAvailable(context)

    /** True while [activity] is neither finishing nor destroyed. */
    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed

    @JvmStatic fun isActivityDead(activity: Activity?): Boolean = !isActivityAlive(activity)
    @JvmStatic fun isActivityDestroyed(activity: Activity?): Boolean = !isActivityAlive(activity)
    @JvmStatic fun isActivityInvalid(activity: Activity?): Boolean = !isActivityAlive(activity)
    @JvmStatic fun isInvalid(activity: Activity?): Boolean = !isActivityAlive(activity)

    /** True when [context] is missing or is (or wraps) an activity that can no longer be used. */
    @JvmStatic
    fun isContextInvalid(context: Context?): Boolean {
        var current = context ?: return true
        while (current is ContextWrapper) {
            if (current is Activity) return !isActivityAlive(current)
            current = current.baseContext ?: return false
        }
        return false
    }

    @JvmStatic fun isUnavailable(context: Context?): Boolean = isContextInvalid(context)
}
