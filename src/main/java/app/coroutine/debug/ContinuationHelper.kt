/*
 * Coroutine probe hooks that change nothing: creation returns the same completion, and resume and
 * suspend ignore the frame.
 */
package app.coroutine.debug

import kotlin.coroutines.Continuation

fun <T> probeCreated(completion: Continuation<T>): Continuation<T> = completion

fun probeResumed(frame: Continuation<*>) {
    // No-op hook.
}

fun probeSuspended(frame: Continuation<*>) {
    // No-op hook.
}
