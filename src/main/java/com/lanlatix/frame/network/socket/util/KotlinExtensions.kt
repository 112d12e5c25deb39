/*
 * Bridges callback-based CallFactories calls and thrown exceptions into coroutines. awaitResponse
 * suspends until the enqueued listener delivers a Resource, and it cancels the underlying call if
 * the coroutine is cancelled first.
 */
package com.lanlatix.frame.network.socket.util

import call.CallFactories
import call.SearchActiveChangeListener
import com.lanlatix.frame.base.Resource
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun <T> CallFactories<T>.awaitResponse(): Resource<out T> =
    suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { this@awaitResponse.cancel() }

        this@awaitResponse.enqueue(object : SearchActiveChangeListener<T> {
            override fun onResponse(response: Resource<out T>) {
                // A response arriving after cancellation is dropped rather than resuming a
                // finished continuation.
                if (!continuation.isActive) {
                    return
                }
                continuation.resume(response)
            }
        })
    }

internal suspend fun suspendAndThrow(e: Exception): Nothing {
    suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
        // 先挂起，再在调度线程上以异常恢复
        Dispatchers.Default.dispatch(continuation.context) {
            continuation.intercepted().resumeWithException(e)
        }
        // Returning COROUTINE_SUSPENDED makes the caller suspend every time; the exception is then
        // delivered later from a Default dispatcher thread, not thrown directly on the caller's
        // stack.
        COROUTINE_SUSPENDED
    }
}
