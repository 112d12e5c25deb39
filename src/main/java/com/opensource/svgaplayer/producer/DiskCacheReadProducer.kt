/*
 * Tries the disk cache before any other source. produceResults schedules a read through
 * DiskCacheReadScheduler and handles the finished task on the given executor. A hit goes to the
 * consumer through a DiskConsumer wrapper. A fault, a miss or a StreamNotFoundException from the
 * consumer falls through to the next producer with the same wrapped consumer and context. close
 * raises a cancellation flag that the scheduler checks before each lookup.
 */
package com.opensource.svgaplayer.producer

import com.opensource.svgaplayer.disk.CacheResource
import com.opensource.svgaplayer.disk.DiskCacheReadScheduler
import bolts.Continuation as TaskContinuation
import util.TaskUtil
import java.io.InputStream
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class DiskCacheReadProducer(
    private val diskCache: DiskCacheReadScheduler,
    private val nextProducer: Producer<CacheResource>?,
    private val uiExecutors: Executor
) : Producer<InputStream> {

    /**
     * Shared by every read this instance schedules; once close sets it, it is never cleared, so
     * later reads fail with cancellation instead of touching the cache.
     */
    private val isCancelled = AtomicBoolean(false)

    override val name: String
        get() = "DiskCacheReadProducer"

    private fun makeResultHandler(
        consumer: Consumer<CacheResource>,
        context: ProducerContext
    ): TaskContinuation<CacheResource?, Unit?> {
        val requestId = context.mId
        val producerListener = context.producerListener
        return TaskContinuation<CacheResource?, Unit?> { result ->
            when {
                // Cancellation ends the chain; no fallback producer runs.
                TaskUtil.isTaskCancelled(result) -> {
                    producerListener?.onProducerFinishWithCancellation(requestId, name, null)
                    consumer.onCancellation()
                }
                result.isFaulted -> {
                    producerListener?.onProducerFinishWithFailure(requestId, name, result.error, null)
                    if (nextProducer != null) {
                        // The fallback writes into the same DiskConsumer, so its CacheResource
                        // results reach the downstream consumer the same way as a disk hit.
                        nextProducer.produceResults(consumer, context)
                    } else {
                        consumer.onFailure(result.error)
                    }
                }
                else -> {
                    val cacheResult = result.result
                    if (cacheResult != null) {
                        try {
                            // Delivery comes before the success events, so a
                            // StreamNotFoundException from the consumer leaves no success reported
                            // and falls back instead.
                            consumer.onNewResult(cacheResult)
                            producerListener?.onProducerFinishWithSuccess(requestId, name, null)
                            producerListener?.onUltimateProducerReached(requestId, name, true)
                            consumer.onProgressUpdate(100)
                        } catch (e: StreamNotFoundException) {
                            producerListener?.onProducerEvent(
                                requestId, name,
                                "disk-lookup-failed with StreamFoundException"
                            )
                            if (nextProducer != null) {
                                nextProducer.produceResults(consumer, context)
                            } else {
                                producerListener?.onUltimateProducerReached(requestId, name, false)
                                consumer.onFailure(e)
                            }
                        }
                    } else {
                        // A null result is a miss, which includes a zero-length file the scheduler
                        // has just removed.
                        producerListener?.onProducerEvent(requestId, name, "disk-lookup-failed")
                        if (nextProducer != null) {
                            nextProducer.produceResults(consumer, context)
                        } else {
                            consumer.onFailure(
                                NullPointerException("no resource found in disk cache")
                            )
                        }
                    }
                }
            }
            // produceResults discards the task this continuation returns, so null is enough.
            null
        }
    }

    private fun createDiskConsumer(
        consumer: Consumer<InputStream>,
        context: ProducerContext
    ): Consumer<CacheResource> {
        return DiskConsumer(consumer)
    }

    override fun produceResults(consumer: Consumer<InputStream>, context: ProducerContext) {
        val producerListener = context.producerListener
        producerListener?.onProducerStart(context.mId, name)
        val cacheKey = context.cacheKey
        // The default touch of true means each hit is marked as recently used.
        diskCache.schedule(cacheKey, isCancelled)
            .continueWith(makeResultHandler(createDiskConsumer(consumer, context), context), uiExecutors)
    }

    override fun close() {
        // Only reads that have not yet reached the scheduler's cancellation check are affected.
        isCancelled.set(true)
    }
}
