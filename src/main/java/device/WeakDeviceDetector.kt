package device

import android.app.ActivityManager
import android.content.Context
import com.lanlatix.frame.util.AppUtil

/**
 * A weak device: the system counts it low on RAM, or it has under 3 GB of memory or at most 4 CPU
 * cores (CHOSEN thresholds; crash reports carry the answer).
 */
object WeakDeviceDetector {
    private const val MIN_MEMORY_BYTES = 3L * 1024 * 1024 * 1024
    private const val MIN_CORES = 5

    private val weak: Boolean by lazy {
        val am = AppUtil.getContext().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val memory = ActivityManager.MemoryInfo().also { am?.getMemoryInfo(it) }.totalMem
        am?.isLowRamDevice == true || (memory in 1 until MIN_MEMORY_BYTES) ||
            Runtime.getRuntime().availableProcessors() < MIN_CORES
    }

    fun isWeak(): Boolean = weak
}
