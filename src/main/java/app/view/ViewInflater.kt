/*
 * Inflates layouts with fallbacks. inflateView retries once after repairing resources.
 * inflateViewSafely tries the given context, then the current activity, then AAB.context, logging
 * each failure and returning null if none of them succeeds. isGmsAvailable reports whether Google
 * Play services answers SUCCESS.
 */
package app.view

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.log.Logger
import com.lanlatix.frame.aab.AAB
import com.lanlatix.frame.util.AppUtil
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

object ViewInflater {
    private const val TAG = "tag_aab"

    /**
     * 对指定的 layout 进行加载，加载失败会修复资源后重新加载
     */
    fun inflateView(context: Context?, layoutId: Int, parent: ViewGroup?, attachToRoot: Boolean): View? {
        var result: View? = null
        try {
            // A failure here is swallowed so that the repair-and-retry path below runs.
            result = LayoutInflater.from(context).inflate(layoutId, parent, attachToRoot)
        } catch (e: Exception) {
            // ignore
        }
        if (result == null) {
            // Reached after an exception or a null result, and repairs resources before the single
            // retry.
            ResourceUtils.repairResources(context)
            // This retry is not caught, so a second failure propagates to the caller.
            result = LayoutInflater.from(context).inflate(layoutId, parent, attachToRoot)
        }
        return result
    }

    /**
     * 对指定的 layout 进行安全加载，加载失败会 catch 住
     */
    fun inflateViewSafely(context: Context?, layoutId: Int, parent: ViewGroup?, attachToRoot: Boolean): View? {
        var view: View? = null
        if (context != null) {
            try {
                view = inflateView(context, layoutId, parent, attachToRoot)
            } catch (e: Exception) {
                // The layout id is logged in hex without a prefix, so 2131427356 becomes 7f0b001c.
                Logger.error(TAG, "Self context inflateView failed. the resId is ${Integer.toHexString(layoutId)}", e)
            }
        }
        if (view == null) {
            // Second fallback, tried only when the caller's context was null or failed and an
            // activity is current.
            AppUtil.getCurrentActivity()?.let { activity: Activity ->
                try {
                    view = inflateView(activity, layoutId, parent, attachToRoot)
                } catch (e: Exception) {
                    Logger.error(TAG, "Activity context inflateView failed. the resId is ${Integer.toHexString(layoutId)}", e)
                }
            }
        }
        if (view == null) {
            try {
                // Last fallback. If it also fails, the null view is returned as is.
                view = inflateView(AAB.context, layoutId, parent, attachToRoot)
            } catch (e: Exception) {
                Logger.error(TAG, "Application context inflateView failed. the resId is ${Integer.toHexString(layoutId)}", e)
            }
        }
        return view
    }

    fun isGmsAvailable(context: Context): Boolean {
        // Any Throwable, including errors, maps to -1, which never equals SUCCESS, so the result
        // is false.
        val errorCode = try {
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        } catch (e: Throwable) {
            -1
        }
        return errorCode == ConnectionResult.SUCCESS
    }
}
