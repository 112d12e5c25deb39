package com.lanlatix.frame.ext

import app.log.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * A coroutine started by [launchSafely]: a failure inside it goes to the [onError] handler (or to
 * the log when none is set) instead of crashing the scope's thread.
 */
class SafeLaunch internal constructor() {
    @Volatile
    private var errorHandler: ((CoroutineContext, Throwable) -> Unit)? = null
    private var pendingError: Pair<CoroutineContext, Throwable>? = null
    lateinit var job: Job
        internal set

    fun onError(handler: (CoroutineContext, Throwable) -> Unit): SafeLaunch {
        val missed = synchronized(this) {
            errorHandler = handler
            pendingError.also { pendingError = null }
        }
        missed?.let { handler(it.first, it.second) }
        return this
    }

    internal fun handle(context: CoroutineContext, e: Throwable) {
        Logger.e("tag_coroutine", "launchSafely failed", e)
        val handler = synchronized(this) {
            errorHandler ?: run { pendingError = context to e; null }
        }
        handler?.invoke(context, e)
    }
}

fun CoroutineScope.launchSafely(block: suspend CoroutineScope.() -> Unit): SafeLaunch {
    val safe = SafeLaunch()
    safe.job = launch(CoroutineExceptionHandler { context, e -> safe.handle(context, e) }, block = block)
    return safe
}
