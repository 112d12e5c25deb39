package app.frame.base.device

import android.content.res.Configuration
import android.os.Build
import com.lanlatix.frame.util.AppUtil

/** The device as analytics events describe it. */
object DeviceInfo {
    fun getOs(): String = "android"

    fun getOsVersion(): String = Build.VERSION.RELEASE.orEmpty()

    fun getApiLevel(): Int = Build.VERSION.SDK_INT

    fun getDeviceName(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    /** "tablet" for a large screen, else "phone". */
    fun getDeviceType(): String {
        val layout = AppUtil.getContext().resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return if (layout >= Configuration.SCREENLAYOUT_SIZE_LARGE) "tablet" else "phone"
    }

    /** Screen pixels, "width x height" ("1080x2340"). */
    fun getResolution(): String = AppUtil.getContext().resources.displayMetrics.let { "${it.widthPixels}x${it.heightPixels}" }
}
