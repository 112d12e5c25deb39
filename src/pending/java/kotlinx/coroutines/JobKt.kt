package kotlinx.coroutines

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * Creates a new [Job] instance with an optional [parent].
 * It can be cancelled and completed using the resulting [CompletableJob] interface.
 */
@Suppress("FunctionName")
public fun Job(parent: Job? = null): CompletableJob = JobImpl(parent)

/**
 * Cancels the [Job] of this context, if it has one, with an optional [cause].
 */
public fun CoroutineContext.cancel(cause: CancellationException? = null) {
    // With no Job in the context there is nothing to cancel, so the call does nothing.
    this[Job]?.cancel(cause)
}

/**
 * Disposes the given [handle] when this job completes.
 */
public fun Job.disposeOnCompletion(handle: DisposableHandle): DisposableHandle =
    invokeOnCompletion(DisposeOnCompletion(handle))

/**
 * Ensures that the [Job] of this context is active.
 * If the job is no longer active, throws [CancellationException].
 * This function does not do anything if there is no [Job] in the context.
 *
 * @see Job.ensureActive
 */
public fun CoroutineContext.ensureActive() {
    // A context without a Job passes this check and never throws.
    this[Job]?.ensureActive()
}

/**
 * Ensures that job is active.
 * If the job is no longer active, throws [CancellationException].
 *
 * @see CoroutineContext.ensureActive
 */
public fun Job.ensureActive() {
    // isActive is false once the job is cancelling or has completed, even normally, so both cases
    // throw.
    if (!isActive) {
        throw getCancellationException()
    }
}

/** Returns [Job] of current coroutine. */
public val CoroutineContext.job: Job get() = get(Job) ?: error("Current context doesn't contain Job in it: $this")

/** Returns `true` when the [Job] of this context is active or when there is no [Job] in it. */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
public inline val CoroutineContext.isActive: Boolean
    get() = get(Job)?.isActive ?: true
