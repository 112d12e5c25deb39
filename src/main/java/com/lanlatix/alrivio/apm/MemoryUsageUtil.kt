package com.lanlatix.alrivio.apm

import app.log.Logger

/**
 * Writes a warning to the log when the app's heap is nearly full, so a later out-of-memory crash
 * can be traced back to the screen that was open.
 */
object MemoryUsageUtil {
    private const val TAG = "tag_memory_usage"

    /** Share of the maximum heap above which the usage counts as high. */
    private const val HIGH_USAGE_RATIO = 0.8

    private const val MB = 1024 * 1024

    fun logHighMemoryUsage() {
        val runtime = Runtime.getRuntime()
        val used = runtime.totalMemory() - runtime.freeMemory()
        val max = runtime.maxMemory()
        if (used >= max * HIGH_USAGE_RATIO) {
            Logger.w(TAG, "high memory usage: used ${used / MB}MB of ${max / MB}MB")
        }
    }
}
