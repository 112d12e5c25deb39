/*
 * Hands out the library's executors, each created lazily on first use. Background, IO and network
 * work use the provider's executor when it gives one, otherwise a private pool; UI work is posted
 * to the main thread.
 */
package com.opensource.svgaplayer.executor

import android.os.Handler
import android.os.Looper
import thread.NamedThreadFactory
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class SVGAExecutors(private val provider: ExecutorProvider?) {

    val backgroundExecutor: Executor by lazy {
        // Fallback pool: two threads, and the unbounded queue means extra tasks wait rather than
        // starting more threads or being rejected.
        provider?.backgroundExecutor ?: ThreadPoolExecutor(
            2,
            2,
            10,
            TimeUnit.SECONDS,
            LinkedBlockingQueue(),
            NamedThreadFactory("svga-bg-executors", Thread.NORM_PRIORITY)
        ).apply {
            // Lets even the core threads exit after 10 idle seconds, so an unused pool holds no
            // threads.
            allowCoreThreadTimeOut(true)
        }
    }

    val ioExecutor: Executor by lazy {
        provider?.ioExecutor ?: ThreadPoolExecutor(
            2,
            2,
            10,
            TimeUnit.SECONDS,
            LinkedBlockingQueue(),
            NamedThreadFactory("svga-io-executors", Thread.NORM_PRIORITY)
        ).apply {
            allowCoreThreadTimeOut(true)
        }
    }

    val uiExecutor: Executor by lazy {
        // Runs tasks on the main thread
        val handler = Handler(Looper.getMainLooper())
        Executor { command -> handler.post(command) }
    }

    val networkExecutor: Executor by lazy {
        provider?.networkExecutor ?: ThreadPoolExecutor(
            2,
            2,
            10,
            TimeUnit.SECONDS,
            LinkedBlockingQueue(),
            NamedThreadFactory("svga-network-executors", Thread.NORM_PRIORITY)
        ).apply {
            allowCoreThreadTimeOut(true)
        }
    }
}
