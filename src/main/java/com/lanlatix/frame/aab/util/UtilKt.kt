/*
 * Inflates layouts with layered fallbacks and runs background work on one shared handler thread.
 * inflateView tries the caller's context, then the current activity, then AAB.context, each
 * through inflateSafe, which retries once after ColorUtils.refreshResources when the first inflate
 * fails. postTask and removeTask share the lazily started handler thread, so a posted runnable is
 * cancelled by passing that same instance to removeTask. The other helpers report the SDK level
 * and Play services status.
 */
package com.lanlatix.frame.aab.util

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.lanlatix.frame.aab.AAB
import com.lanlatix.frame.util.AppUtil
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import app.log.Logger
import app.view.ResourceUtils as ColorUtils

/**
 * Evaluated once when the file's class loads; true for API 20 and below.
 */
private val legacySdk = Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH

/**
 * The thread is created and started on the first call to postTask or removeTask.
 */
private val aabHandler by lazy {
    HandlerThread("aab_handle_thread").apply {
        start()
    }.let {
        Handler(it.looper)
    }
}

fun isLegacySdk() = legacySdk

/**
 * An exception from the first inflate is swallowed, but the retry is unguarded, so its exception
 * reaches the caller; inflateView catches it.
 */
fun inflateSafe(context: Context, @LayoutRes resId: Int, root: ViewGroup?, attachToRoot: Boolean): View? {
    var view: View? = null
    try {
        view = LayoutInflater.from(context).inflate(resId, root, attachToRoot)
    } catch (e: Exception) {
        // ignore
    }
    if (view == null) {
        ColorUtils.refreshResources(context)
        view = LayoutInflater.from(context).inflate(resId, root, attachToRoot)
    }

    return view
}


/**
 * A null context or no current activity just skips that step; null is returned only when every
 * attempted context fails.
 */
fun inflateView(context: Context?, @LayoutRes resId: Int, root: ViewGroup?, attachToRoot: Boolean): View? {
    var inflateView = context?.let {
        try {
            inflateSafe(it, resId, root, attachToRoot)
        } catch (e: Exception) {
            Logger.error("tag_aab", "Self context inflateView failed. the resId is ${Integer.toHexString(resId)}", e)
            null
        }
    }
    if (inflateView == null) {
        AppUtil.activityHolder.currentActivity()?.let {
            try {
                inflateView = inflateSafe(it, resId, root, attachToRoot)
            } catch (e: Exception) {
                Logger.error("tag_aab", "Activity context inflateView failed. the resId is ${Integer.toHexString(resId)}", e)
            }
        }
    }

    if (inflateView == null) {
        try {
            inflateView = inflateSafe(AAB.context, resId, root, attachToRoot)
        } catch (e: Exception) {
            Logger.error("tag_aab", "Application context inflateView failed. the resId is ${Integer.toHexString(resId)}", e)
        }
    }

    return inflateView
}


fun isGooglePlayServicesAvailable(context: Context): Boolean {
    // Stays -1 if the lookup throws, so any Throwable yields false.
    var code = -1
    try {
        GoogleApiAvailability.getInstance().apply {
            code = isGooglePlayServicesAvailable(context)
        }
    } catch (e: Throwable) {
        // ignored
    }
    return code == ConnectionResult.SUCCESS
}


fun removeTask(runnable: Runnable) {
    aabHandler.removeCallbacks(runnable)
}

fun postTask(runnable: Runnable, delayMillis: Long) {
    // Zero delay on the handler thread runs the runnable inline, before this call returns and
    // ahead of already queued work.
    if (delayMillis == 0L && Looper.myLooper() == aabHandler.looper) {
        runnable.run()
    } else {
        aabHandler.postDelayed(runnable, delayMillis)
    }
}
