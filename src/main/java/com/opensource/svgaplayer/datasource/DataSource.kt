package com.opensource.svgaplayer.datasource

import java.util.concurrent.Executor

/**
 * The result of one SVGA request as it arrives: intermediate and final results with their progress (0-100),
 * or the failure. Subscribers are called on the executor they subscribe with.
 */
interface DataSource<T> {
    /** The result was at hand at once (memory cache) rather than loaded. */
    val isImmediate: Boolean

    val isFinished: Boolean

    val progress: Int

    /** The latest result, or null when none arrived yet. */
    val result: T?

    val failureCause: Throwable?

    fun subscribe(subscriber: DataSourceSubscriber<T>, executor: Executor)

    /** Cancels the request and releases its result; returns false when it was closed already. */
    fun close(): Boolean
}
