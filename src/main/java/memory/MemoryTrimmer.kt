/*
 * Keeps the set of image-cache trimmables that register with it. When trim gets a system memory
 * trim level, it maps that level to one trim type and passes the type to every registered
 * trimmable. The copy-on-write set lets registration change while a trim pass iterates over it.
 */
package memory

import android.content.ComponentCallbacks2
import com.facebook.common.memory.MemoryTrimType
import com.facebook.common.memory.MemoryTrimmable
import com.facebook.common.memory.MemoryTrimmableRegistry
import java.util.concurrent.CopyOnWriteArraySet

/** The image pipeline's caches, trimmed as the system asks (onTrimMemory levels). */
class MemoryTrimmer : MemoryTrimmableRegistry {
    private val trimmables = CopyOnWriteArraySet<MemoryTrimmable>()

    override fun registerMemoryTrimmable(trimmable: MemoryTrimmable) {
        trimmables.add(trimmable)
    }

    override fun unregisterMemoryTrimmable(trimmable: MemoryTrimmable) {
        trimmables.remove(trimmable)
    }

    fun trim(level: Int) {
        // The checks run from the highest threshold down, so each level takes the first one it
        // reaches. For example, TRIM_MEMORY_COMPLETE is at least MODERATE and gets the
        // low-severity background type. TRIM_MEMORY_RUNNING_MODERATE is below RUNNING_LOW, so it
        // returns without trimming.
        val type = when {
            level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE -> MemoryTrimType.OnSystemLowMemoryWhileAppInBackgroundLowSeverity
            level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN -> MemoryTrimType.OnAppBackgrounded
            level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL -> MemoryTrimType.OnSystemMemoryCriticallyLowWhileAppInForeground
            level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW -> MemoryTrimType.OnSystemLowMemoryWhileAppInForeground
            else -> return
        }
        trimmables.forEach { it.trim(type) }
    }
}
