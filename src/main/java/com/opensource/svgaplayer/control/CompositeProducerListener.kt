/*
 * Fans each ProducerListener callback out to a fixed set of listeners, so the producers call one
 * listener while several hear each request stage. Each method forwards its arguments unchanged to
 * every listener in the collection's iteration order, on the caller's thread.
 */
package com.opensource.svgaplayer.control

import com.opensource.svgaplayer.producer.ProducerListener

/**
 * Tells each of [listeners] every stage of a request.
 */
class CompositeProducerListener(listeners: Collection<ProducerListener>?) : ProducerListener {
    /**
     * A copy taken at construction, so later changes to the given collection are not seen; a null
     * collection gives no listeners, and then every call does nothing.
     */
    private val listeners = listeners?.toList().orEmpty()

    override fun onProducerStart(requestId: String?, producerName: String?) =
        listeners.forEach { it.onProducerStart(requestId, producerName) }

    override fun onProducerEvent(requestId: String?, producerName: String?, eventName: String?) =
        listeners.forEach { it.onProducerEvent(requestId, producerName, eventName) }

    override fun onProducerFinishWithSuccess(requestId: String?, producerName: String?, extraMap: Map<String, String>?) =
        listeners.forEach { it.onProducerFinishWithSuccess(requestId, producerName, extraMap) }

    /**
     * The calls run one after another; a listener that throws ends the loop, so the listeners
     * after it miss that call and the exception reaches the producer.
     */
    override fun onProducerFinishWithFailure(requestId: String?, producerName: String?, t: Throwable, extraMap: Map<String, String>?) =
        listeners.forEach { it.onProducerFinishWithFailure(requestId, producerName, t, extraMap) }

    override fun onProducerFinishWithCancellation(requestId: String?, producerName: String?, extraMap: Map<String, String>?) =
        listeners.forEach { it.onProducerFinishWithCancellation(requestId, producerName, extraMap) }

    override fun onUltimateProducerReached(requestId: String?, producerName: String?, success: Boolean) =
        listeners.forEach { it.onUltimateProducerReached(requestId, producerName, success) }

    override fun onConsumerStart(requestId: String?, producerName: String?) =
        listeners.forEach { it.onConsumerStart(requestId, producerName) }

    override fun onConsumerFinish(requestId: String?, producerName: String?) =
        listeners.forEach { it.onConsumerFinish(requestId, producerName) }
}
