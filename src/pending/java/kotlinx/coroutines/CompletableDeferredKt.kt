package kotlinx.coroutines

/**
 * Creates a [CompletableDeferred] instance with an optional [parent] job.
 *
 * @param parent an optional parent job.
 */
@Suppress("FunctionName")
public fun <T> CompletableDeferred(parent: Job? = null): CompletableDeferred<T> = CompletableDeferredImpl(parent)

/** Completes the [CompletableDeferred] with either [Result.success] or [Result.failure]. */
public fun <T> CompletableDeferred<T>.completeWithResult(result: Result<T>): Boolean {
    // Checking the failure first means getOrThrow below never throws; a success holding null still
    // completes normally.
    val exception = result.exceptionOrNull()
    return if (exception == null) complete(result.getOrThrow()) else completeExceptionally(exception)
}
