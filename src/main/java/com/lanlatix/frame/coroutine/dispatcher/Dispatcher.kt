package com.lanlatix.frame.coroutine.dispatcher

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * A coroutine dispatcher that also runs plain runnables, so one value serves both as a
 * coroutine context (`withContext(Dispatcher.io())`) and as an executor
 * (`Dispatcher.io().execute { }`).
 */
class ExecutorDispatcher(private val base: CoroutineDispatcher) : CoroutineDispatcher(), Executor {
    override fun isDispatchNeeded(context: CoroutineContext): Boolean = base.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) = base.dispatch(context, block)

    override fun execute(command: Runnable) = base.dispatch(EmptyCoroutineContext, command)

    override fun toString(): String = base.toString()
}

/**
 * The app's threads: IO work, CPU-bound background work and the main thread, as coroutine
 * dispatchers and executors, plus posting to a handler.
 */
object Dispatcher {
    @JvmField
    val IO = ExecutorDispatcher(Dispatchers.IO)

    /** CPU-bound work. */
    @JvmField
    val Default = ExecutorDispatcher(Dispatchers.Default)

    @JvmField
    val Main = ExecutorDispatcher(Dispatchers.Main)

    @JvmField
    val UI = Main

    @JvmStatic
    val instance: Dispatcher get() = this

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** The main thread's handler. */
    @JvmStatic
    fun handler(): Handler = mainHandler

    // IO.
    val io: ExecutorDispatcher get() = IO

    @JvmStatic
    fun io(): ExecutorDispatcher = IO

    @JvmStatic
    fun ioDispatcher(): ExecutorDispatcher = IO

    @JvmStatic
    fun ioExecutor(): Executor = IO

    @JvmStatic
    fun getNetworkExecutor(): Executor = IO

    // Background (CPU-bound).
    val background: ExecutorDispatcher get() = Default

    @JvmStatic
    fun background(): ExecutorDispatcher = Default

    @JvmStatic
    fun workDispatcher(): ExecutorDispatcher = Default

    @JvmStatic
    fun commonDispatcher(): ExecutorDispatcher = Default

    @JvmStatic
    fun executor(): Executor = Default

    @get:JvmName("dispatcherValue")
    val dispatcher: ExecutorDispatcher get() = Default

    @JvmStatic
    fun dispatcher(): ExecutorDispatcher = Default

    @JvmStatic
    fun getDispatcher(): ExecutorDispatcher = Default

    // Main thread.
    val main: ExecutorDispatcher get() = Main

    @JvmStatic
    fun main(): ExecutorDispatcher = Main

    val ui: ExecutorDispatcher get() = Main

    @JvmStatic
    fun ui(): ExecutorDispatcher = Main

    @JvmStatic
    fun uiDispatcher(): ExecutorDispatcher = Main

    /** The main thread, without a second dispatch when already there. */
    @JvmStatic
    fun mainImmediate(): CoroutineDispatcher = Dispatchers.Main.immediate

    private val serialThread by lazy { HandlerThread("frame-serial").apply { start() } }

    /** A handler on one background thread: what is posted to it runs in order, one at a time. */
    @JvmStatic
    fun serialHandler(): Handler = Handler(serialThread.looper)

    /** Scopes of view models run on the main thread, without a second dispatch when already there. */
    @JvmStatic
    fun scopeDispatcher(): CoroutineDispatcher = Dispatchers.Main.immediate

    /** Runs [runnable] on [executor]. */
    @JvmStatic
    fun execute(executor: Executor, runnable: Runnable) = executor.execute(runnable)

    @JvmStatic
    fun post(handler: Handler?, runnable: Runnable) {
        (handler ?: mainHandler).post(runnable)
    }

    @JvmStatic
    fun postDelayed(handler: Handler?, runnable: Runnable, delayMillis: Long) {
        (handler ?: mainHandler).postDelayed(runnable, delayMillis)
    }

    @JvmStatic
    fun removeCallbacks(handler: Handler?, runnable: Runnable) {
        (handler ?: mainHandler).removeCallbacks(runnable)
    }
}
