package com.lanlatix.frame.util

import android.app.ActivityManager
import android.content.Context
import app.AppHolder

/**
 * The device's memory as the system reports it.
 */
object MemoryUtils {
    /** Total RAM of the device in bytes (0 when the system gives no answer). */
    fun getTotalMemory(): Long {
        val activityManager = AppHolder.context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            ?: return 0L
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        return memoryInfo.totalMem
    }
}
