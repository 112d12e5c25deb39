package device

import android.app.ActivityManager
import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.MemoryUtils

/** A weak device: one the system marks as low-RAM, or one with less than 3 GB of memory. */
object WeakDeviceDetector {
    private const val WEAK_TOTAL_MEMORY = 3L * 1024 * 1024 * 1024

    fun isWeak(): Boolean {
        val am = AppUtil.getContext().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        return am.isLowRamDevice || MemoryUtils.getTotalMemory() in 1 until WEAK_TOTAL_MEMORY
    }
}
