package com.opensource.svgaplayer.producer

import com.opensource.svgaplayer.disk.CacheResource
import java.io.IOException

/**
 * Turns a disk-cache entry into its stream for the consumer of the stream. An entry whose stream cannot be
 * opened throws [StreamNotFoundException] to DiskCacheReadProducer, which then asks the next producer.
 */
class DiskConsumer(private val consumer: Consumer<java.io.InputStream>) : Consumer<CacheResource> {
    override fun onNewResult(result: CacheResource) {
        val stream = try {
            result.openStream()
        } catch (e: IOException) {
            throw StreamNotFoundException(e)
        }
        consumer.onNewResult(stream)
    }

    override fun onFailure(throwable: Throwable) = consumer.onFailure(throwable)

    override fun onCancellation() = consumer.onCancellation()

    override fun onProgressUpdate(progress: Int) = consumer.onProgressUpdate(progress)
}
