package com.opensource.svgaplayer.producer

/**
 * One step of the SVGA loading chain (disk cache, assets, network): hands what it produces for the request of
 * the [ProducerContext] to the consumer, or passes the request on to the next producer.
 */
interface Producer<T> {
    /** The name the request listeners log. */
    val name: String

    fun produceResults(consumer: Consumer<T>, context: ProducerContext)

    /** Stops the work this producer has not started yet. */
    fun close()
}
