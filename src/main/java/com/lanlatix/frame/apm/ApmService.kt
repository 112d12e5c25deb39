package com.lanlatix.frame.apm

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import apmcheck.ApmChecker
import app.log.Logger

/**
 * The app's performance monitor. While started it watches the main thread: a message posted to
 * it must run within [blockThresholdMs], else the block is logged with the main thread's stack.
 * A checker that says disabled keeps it off for the whole process.
 */
class ApmService internal constructor(private val checker: ApmChecker) {

    var blockThresholdMs: Long = 3000L

    @Volatile
    var isStarted: Boolean = false
        private set

    private var watcher: Thread? = null

    /** Starts watching once; later calls (each activity's onCreate) do nothing. */
    @Synchronized
    fun start() {
        if (isStarted || checker.isDisabled()) return
        isStarted = true
        val mainHandler = Handler(Looper.getMainLooper())
        watcher = Thread({
            while (isStarted) {
                val ran = java.util.concurrent.atomic.AtomicBoolean(false)
                val posted = SystemClock.uptimeMillis()
                mainHandler.post { ran.set(true) }
                try {
                    Thread.sleep(blockThresholdMs)
                } catch (e: InterruptedException) {
                    return@Thread
                }
                if (!ran.get() && isStarted) {
                    val stack = Looper.getMainLooper().thread.stackTrace.joinToString("\n") { "    at $it" }
                    Logger.warn(TAG, "ui block over ${SystemClock.uptimeMillis() - posted}ms\n$stack")
                }
            }
        }, "apm-ui-block").apply {
            isDaemon = true
            start()
        }
    }

    @Synchronized
    fun stop() {
        isStarted = false
        watcher?.interrupt()
        watcher = null
    }

    companion object {
        private const val TAG = "tag_apm"
    }
}

@Volatile
private var apmService: ApmService? = null

/** Creates the process's APM service with the app's checker; the first call wins. */
fun initApmService(checker: ApmChecker): ApmService = synchronized(ApmService::class.java) {
    apmService ?: ApmService(checker).also { apmService = it }
}

/** The APM service; before initApmService it is one that nothing disables. */
fun getApmService(): ApmService = apmService ?: initApmService(object : ApmChecker {
    override fun isDisabled(): Boolean = false
})
