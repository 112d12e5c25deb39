/*
 * Implements ProducerListener purely as a logger, where each producer and consumer callback writes
 * one info line under the "[SVGA]_request" tag with the request id, producer name and any
 * callback-specific detail. It keeps no state and never changes the request, and the extraMap
 * arguments are accepted but not written out.
 */
package com.opensource.svgaplayer.control

import app.log.Logger
import com.opensource.svgaplayer.producer.ProducerListener

/**
 * 获取请求各阶段数据的Listener
 */
class RequestLoggingListener : ProducerListener {

    override fun onProducerStart(requestId: String?, producerName: String?) {
        Logger.info(
            "[SVGA]_request",
            "onProducerStart requestId = $requestId,producerName = $producerName"
        )
    }

    /**
     * Only the throwable's message is logged, so the stack trace is lost and a throwable without a
     * message shows as null.
     */
    override fun onProducerFinishWithFailure(
        requestId: String?,
        producerName: String?,
        t: Throwable,
        extraMap: Map<String, String>?
    ) {
        Logger.info(
            "[SVGA]_request",
            "onProducerFinishWithFailure requestId = $requestId,producerName = $producerName,throwable = ${t.message}"
        )
    }

    /**
     * The event name is logged as given, and a null name prints as null through the string
     * template.
     */
    override fun onProducerEvent(requestId: String?, producerName: String?, eventName: String?) {
        Logger.info(
            "[SVGA]_request",
            "onProducerEvent requestId = $requestId,producerName = $producerName,eventName = $eventName"
        )
    }

    override fun onProducerFinishWithSuccess(
        requestId: String?,
        producerName: String?,
        extraMap: Map<String, String>?
    ) {
        Logger.info(
            "[SVGA]_request",
            "onProducerFinishWithSuccess requestId = $requestId,producerName = $producerName"
        )
    }

    override fun onProducerFinishWithCancellation(
        requestId: String?,
        producerName: String?,
        extraMap: Map<String, String>?
    ) {
        Logger.info(
            "[SVGA]_request",
            "onProducerFinishWithCancellation equestId = $requestId,producerName = $producerName"
        )
    }

    /**
     * The success flag is written under the label successful, marking whether this producer was
     * the final one to succeed.
     */
    override fun onUltimateProducerReached(requestId: String?, producerName: String?, success: Boolean) {
        Logger.info(
            "[SVGA]_request",
            "onUltimateProducerReached requestId = $requestId,producerName = $producerName,successful = $success"
        )
    }

    /**
     * Consumer callbacks carry no extra detail beyond the request id and producer name.
     */
    override fun onConsumerStart(requestId: String?, producerName: String?) {
        Logger.info("[SVGA]_request", "onConsumerStart equestId = $requestId,producerName = $producerName")
    }

    override fun onConsumerFinish(requestId: String?, producerName: String?) {
        Logger.info("[SVGA]_request", "onConsumerFinish requestId = $requestId,producerName = $producerName")
    }
}
