/*
 * Runs disk-cache lookups off the calling thread and returns each as a background task. schedule
 * hands readFromDiskCache to the IO executor. The read checks a cancellation flag first, then
 * treats zero-length entries as misses and deletes them, and can mark hits as recently used. Last,
 * it checks whether the thread was interrupted.
 */
package com.opensource.svgaplayer.disk

import cache.CacheKey
import app.log.Logger as SvgaLogger
import bolts.Task as BackgroundTask
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class DiskCacheReadScheduler(val fileCache: FileCache, private val ioExecutor: Executor) {

    fun schedule(
        key: CacheKey,
        isCancelled: AtomicBoolean,
        touch: Boolean = true
    ): BackgroundTask<CacheResource?> {
        return try {
            BackgroundTask.call({ readFromDiskCache(isCancelled, key, touch) }, ioExecutor)
        } catch (exception: Exception) {
            SvgaLogger.error("[SVGA]_disk_cache", "Failed to schedule disk-cache read for ${key.key}", exception)
            // If submitting to the executor throws, schedule does not throw; the caller gets a
            // task that has already faulted with that exception.
            BackgroundTask.forError(exception)
        }
    }

    @Throws(InterruptedException::class)
    fun readFromDiskCache(
        isCancelled: AtomicBoolean,
        key: CacheKey,
        touch: Boolean
    ): CacheResource? {
        if (isCancelled.get()) {
            SvgaLogger.warn("[SVGA]_disk_cache", "get-diskCache failed for canceled")
            throw CancellationException()
        }

        val cacheResult = fileCache.get(key)
        cacheResult?.run {
            when {
                size() > 0 -> {
                    if (touch) {
                        fileCache.touch(key)
                    }
                }
                else -> {
                    // An empty file is dropped from the cache so the next lookup misses cleanly; a
                    // null entry skips this block and is returned as null.
                    fileCache.remove(key)
                    SvgaLogger.info("[SVGA]_disk_cache", "cache file is isInvalid for size is 0")
                    return null
                }
            }

        }

        // Thread.interrupted also clears the interrupt flag, so the interrupt turns into one
        // InterruptedException here.
        if (Thread.interrupted()) {
            SvgaLogger.warn("[SVGA]_disk_cache", "Host thread was interrupted, decreasing reference count")
            throw InterruptedException()
        } else {
            return cacheResult
        }
    }
}
