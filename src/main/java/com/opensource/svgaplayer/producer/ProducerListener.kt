package com.opensource.svgaplayer.producer

/**
 * Hears each stage of a request as it passes the producers (RequestLoggingListener logs them).
 */
interface ProducerListener {
    fun onProducerStart(requestId: String?, producerName: String?)

    fun onProducerEvent(requestId: String?, producerName: String?, eventName: String?)

    fun onProducerFinishWithSuccess(requestId: String?, producerName: String?, extraMap: Map<String, String>?)

    fun onProducerFinishWithFailure(requestId: String?, producerName: String?, t: Throwable, extraMap: Map<String, String>?)

    fun onProducerFinishWithCancellation(requestId: String?, producerName: String?, extraMap: Map<String, String>?)

    /** The producer that ends the request (with or without a result) was reached. */
    fun onUltimateProducerReached(requestId: String?, producerName: String?, success: Boolean)

    fun onConsumerStart(requestId: String?, producerName: String?)

    fun onConsumerFinish(requestId: String?, producerName: String?)
}
