package com.lanlatix.frame.util

import android.app.ActivityManager
import android.content.Context

object DeviceUtil {
    /** The system counts this device as low on RAM (caches are kept smaller). */
    val isLowRamDevice: Boolean by lazy {
        (AppUtil.getContext().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.isLowRamDevice == true
    }
}
