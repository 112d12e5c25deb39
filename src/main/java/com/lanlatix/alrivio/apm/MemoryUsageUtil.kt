package com.lanlatix.alrivio.apm

import app.log.Logger
import java.util.Locale

fun logHighMemoryUsage() {
    val runtime = Runtime.getRuntime()
    val maxMemory = runtime.maxMemory()
    val totalMemory = runtime.totalMemory()
    val freeMemory = runtime.freeMemory()
    Logger.log(
        "printMemoryUsageHigh",
        "maxMemory:${maxMemory.bytesToMegabytes()}M, totalMem:${totalMemory.bytesToMegabytes()}M, freeMemory:${freeMemory.bytesToMegabytes()}M, useMemory:${(totalMemory - freeMemory).bytesToMegabytes()}}M"
    )
}

fun Long.bytesToMegabytes(): Float {
    // Locale.US forces a '.' decimal separator so toFloat() can parse the string. For example,
    // 5242880 bytes gives "5.00", which becomes 5.0.
    val floatStr = String.format(Locale.US, "%.2f", this / 1024f / 1024)
    return floatStr.toFloat()
}
