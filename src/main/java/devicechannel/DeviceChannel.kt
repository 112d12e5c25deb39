package devicechannel

import android.os.Build
import com.lanlatix.frame.util.AppUtil

/**
 * The channel the device installed the app from: the installing store's package name
 * (e.g. "com.android.vending"); empty for a side-loaded install. Sent as the device_channel header.
 */
object DeviceChannel {
    fun getChannel(): String = runCatching {
        val context = AppUtil.getContext()
        val pm = context.packageManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            pm.getInstallSourceInfo(context.packageName).installingPackageName
        } else {
            @Suppress("DEPRECATION") pm.getInstallerPackageName(context.packageName)
        }
    }.getOrNull().orEmpty()
}
