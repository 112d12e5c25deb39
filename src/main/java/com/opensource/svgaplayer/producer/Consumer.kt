package com.opensource.svgaplayer.producer

/**
 * Receives the outcome of a [Producer]: one result, a failure or a cancellation, and progress on the way (0-100).
 */
interface Consumer<T> {
    fun onNewResult(result: T)

    fun onFailure(throwable: Throwable)

    fun onCancellation()

    fun onProgressUpdate(progress: Int)
}
