/*
 * Serves a request from the app's bundled assets. It opens the asset named by the request URI
 * path, hands the open stream to the consumer and reports start, success or failure to the
 * listener.
 */
package com.opensource.svgaplayer.producer

import com.opensource.svgaplayer.control.SVGAManager
import com.opensource.svgaplayer.control.SvgaRequest
import java.io.InputStream

class AssetFetcherProducer : Producer<InputStream> {
    override val name: String
        get() = "AssetFetcherProducer"

    /**
     * Drops the leading slash, e.g. a path of "/anim/a.svga" opens "anim/a.svga"; a null path
     * throws inside the try below and is reported as a failure.
     */
    private fun getAssetPath(request: SvgaRequest) = request.uri.path!!.substring(1)

    override fun produceResults(consumer: Consumer<InputStream>, context: ProducerContext) {
        val requestId = context.mId
        val listener = context.producerListener
        listener?.onProducerStart(requestId, name)
        val request = context.svgaRequest

        try {
            val inputStream: InputStream = SVGAManager.context.assets.open(getAssetPath(request))
            listener?.onProducerFinishWithSuccess(requestId, name, null)
            listener?.onUltimateProducerReached(requestId, name, true)
            consumer.onProgressUpdate(100)
            // Nothing here closes the stream; it passes to the consumer.
            consumer.onNewResult(inputStream)
        } catch (exception: Exception) {
            listener?.onProducerFinishWithFailure(requestId, name, exception, null)
            listener?.onUltimateProducerReached(requestId, name, false)
            consumer.onFailure(exception)
        }
    }

    override fun close() {
        // ignore
    }
}
