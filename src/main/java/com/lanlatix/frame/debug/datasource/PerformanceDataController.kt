package com.lanlatix.frame.debug.datasource

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import app.log.Logger

/**
 * The debug kit's performance data: frames drawn per second (from Choreographer) and the Java
 * heap in use, sampled each second on the main thread and kept as [latest]; each sample is logged.
 */
class PerformanceDataController internal constructor() {

    data class Sample(val fps: Int, val usedHeapMb: Long, val maxHeapMb: Long)

    @Volatile
    var latest: Sample? = null
        private set

    private val handler = Handler(Looper.getMainLooper())
    private var frames = 0
    private var running = false

    private val frameCallback = object : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            frames++
            if (running) Choreographer.getInstance().postFrameCallback(this)
        }
    }

    private val sampler = object : Runnable {
        override fun run() {
            val runtime = Runtime.getRuntime()
            val sample = Sample(frames, (runtime.totalMemory() - runtime.freeMemory()) shr 20, runtime.maxMemory() shr 20)
            frames = 0
            latest = sample
            Logger.d(TAG, "fps:${sample.fps}, heap:${sample.usedHeapMb}/${sample.maxHeapMb}MB")
            if (running) handler.postDelayed(this, 1000L)
        }
    }

    /** Starts sampling; a second call does nothing. */
    fun start() = handler.post {
        if (running) return@post
        running = true
        Choreographer.getInstance().postFrameCallback(frameCallback)
        handler.postDelayed(sampler, 1000L)
    }

    fun stop() = handler.post {
        running = false
        handler.removeCallbacks(sampler)
        Choreographer.getInstance().removeFrameCallback(frameCallback)
    }

    companion object {
        private const val TAG = "tag_debug_perf"
    }
}

val performanceDataController: PerformanceDataController by lazy { PerformanceDataController() }
