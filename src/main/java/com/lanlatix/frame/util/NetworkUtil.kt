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

/** Told when the device gains or loses a network that reaches the internet. */
interface NetworkStateListener {
    fun onNetworkStateChanged(available: Boolean) {}
}

private val networkListeners = java.util.concurrent.CopyOnWriteArrayList<NetworkStateListener>()

@Volatile
private var lastNetworkAvailable: Boolean? = null

fun registerNetworkListener(listener: NetworkStateListener) {
    networkListeners.addIfAbsent(listener)
}

fun unregisterNetworkListener(listener: NetworkStateListener) {
    networkListeners.remove(listener)
}

/**
 * Follows the default network from now on: the registered listeners hear of each change between
 * available and unavailable, on the main thread (App's network start-up task).
 */
fun initNetworkUtil(context: Context = AppUtil.getContext()) {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
    lastNetworkAvailable = isNetworkAvailable(context)
    val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: android.net.Network, capabilities: NetworkCapabilities) = update()
        override fun onLost(network: android.net.Network) = update()

        private fun update() {
            val available = isNetworkAvailable(context)
            if (available == lastNetworkAvailable) return
            lastNetworkAvailable = available
            runOnUiThread { networkListeners.forEach { it.onNetworkStateChanged(available) } }
        }
    }
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
        manager.registerDefaultNetworkCallback(callback)
    } else {
        manager.registerNetworkCallback(android.net.NetworkRequest.Builder().build(), callback)
    }
}

/** The kind of network in use, for statistics: wifi, cellular, ethernet, other or none. */
fun getNetworkType(context: Context = AppUtil.getContext()): String {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return "none"
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
    return when {
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
        else -> "other"
    }
}

/** Listens for the network in the form the offline H5 packages use. */
interface NetworkChangeListener : NetworkStateListener {
    fun onNetChanged(available: Boolean)

    override fun onNetworkStateChanged(available: Boolean) = onNetChanged(available)
}

/** True when the network in use is Wi-Fi. */
fun isWifiConnected(context: Context = AppUtil.getContext()): Boolean = getNetworkType(context) == "wifi"
