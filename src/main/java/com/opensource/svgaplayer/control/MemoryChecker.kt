/*
 * Removes SVGA memory-cache entries whose exclusive timestamp is older than a fixed live time. The
 * cache observer updates a key's timestamp on each exclusivity change and asks for a check when an
 * entry becomes exclusive. scheduleCheck posts one delayed MemoryChecker on the main looper. That
 * checker scans the cache on the background executor, then clears the pending flag on the UI
 * executor. Calls made while a check is pending only set a flag, so at most one further check
 * follows.
 */
package com.opensource.svgaplayer.control

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import bolts.Task
import com.facebook.common.internal.Predicate
import com.facebook.common.internal.Supplier
import com.facebook.imagepipeline.cache.CountingMemoryCache as MemoryCache
import app.log.Logger as SvgaLogger
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class MemoryChecker : Runnable {
    override fun run() {
        // Completion runs only after the scan finishes, so checkScheduled stays true for the whole
        // scan.
        val callable = Callable<Unit> { runClearTask() }
        Task
            .call<Unit>(callable, SVGAManager.getExecutors().backgroundExecutor)
            .continueWith(::onCheckComplete, SVGAManager.getExecutors().uiExecutor)
    }

    companion object {
        /**
         * Set by every scheduleCheck call; if it is still set when the pending check completes,
         * another check is scheduled.
         */
        var recheckRequested = false
        /**
         * True from posting a check until onCheckComplete; while it is true, scheduleCheck only
         * records a recheck.
         */
        var checkScheduled = false

        val maxCacheLiveTimeSupplier: Supplier<Long> by lazy { MaxCacheLiveTimeSupplier() }
        val cacheStateObserver: MemoryCache.EntryStateObserver<SvgaMemoryCacheKey> by lazy { CacheStateObserver() }

        fun clearExpiredCache(): Boolean {
            // removeAll returns the number of entries removed, and the whole scan uses the single
            // "now" captured here.
            val clearcnt = SVGAManager.getMemoryCache().removeAll(
                ExpiredCachePredicate(
                    SystemClock.elapsedRealtime(),
                    maxCacheLiveTimeSupplier.get()
                )
            )
            SvgaLogger.log("[SVGA]_memory_checker", "clearExpiredCache: clearcnt = $clearcnt")
            return clearcnt > 0
        }

        // Posts a delayed check; if one is already pending, a new check runs after it completes.
        fun scheduleCheck() {
            recheckRequested = true
            if (checkScheduled) {
                return
            }
            recheckRequested = false
            checkScheduled = true
            SvgaLogger.log("[SVGA]_memory_checker", "----tryToCheckMemory ---->")
            // With the one-minute live time, the delay is 60000 + 10000 = 70000 ms, so an entry
            // that became exclusive at scheduling time is already past expiry when the check runs.
            val delay = maxCacheLiveTimeSupplier.get() + TimeUnit.SECONDS.toMillis(10)
            Handler(Looper.getMainLooper()).postDelayed(MemoryChecker(), delay)
        }

        private fun runClearTask() {
            if (clearExpiredCache()) {
                // The listener is called only when at least one entry was removed, and on the
                // background executor.
                SVGAManager.getCacheCleanListener()?.onCacheCleaned()
            }
        }

        /**
         * The task's result and any exception are ignored; only the flags decide whether to
         * reschedule.
         */
        private fun onCheckComplete(task: Task<Unit>) {
            checkScheduled = false
            if (recheckRequested) {
                scheduleCheck()
            }
        }

        class MaxCacheLiveTimeSupplier : Supplier<Long> {
            override fun get() = TimeUnit.MINUTES.toMillis(1)
        }

        class CacheStateObserver : MemoryCache.EntryStateObserver<SvgaMemoryCacheKey> {
            override fun onExclusivityChanged(cacheKey: SvgaMemoryCacheKey, isExclusive: Boolean) {
                cacheKey.updateExclusiveTimestamp(isExclusive)
                // Both transitions update the key, but only becoming exclusive schedules a check.
                if (isExclusive) {
                    scheduleCheck()
                }
            }
        }

        class ExpiredCachePredicate(
            private val nowMs: Long,
            private val maxLiveMs: Long
        ) : Predicate<SvgaMemoryCacheKey> {
            override fun apply(item: SvgaMemoryCacheKey): Boolean {
                // For example, with now 200000, timestamp 130000 and max 60000, the difference of
                // 70000 is at least 60000, so the entry is removed; a timestamp of 0 is never
                // removed.
                return item.lastExclusivedTs > 0 && nowMs - item.lastExclusivedTs >= maxLiveMs
            }
        }
    }
}
