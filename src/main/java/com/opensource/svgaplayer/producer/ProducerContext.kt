/*
 * Carries one request through the producer chain: the request, its id, an optional listener, and a
 * cache key derived from the request on first use.
 */
package com.opensource.svgaplayer.producer

import com.opensource.svgaplayer.control.CacheKeyFactory
import com.opensource.svgaplayer.control.SvgaMemoryCacheKey
import com.opensource.svgaplayer.control.SvgaRequest

class ProducerContext(
    val svgaRequest: SvgaRequest,
    val mId: String,
    val producerListener: ProducerListener?
) {

    /**
     * The key is built at most once per context; the !! throws NullPointerException on first
     * access if the factory returns null.
     */
    private val cacheKeyLazy = lazy { CacheKeyFactory.createCacheKey(svgaRequest)!! }

    val cacheKey: SvgaMemoryCacheKey get() = cacheKeyLazy.value

    /**
     * Equality and hash cover only the three constructor values; the lazily built key is left out.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProducerContext) return false

        if (svgaRequest != other.svgaRequest) return false
        if (mId != other.mId) return false
        if (producerListener != other.producerListener) return false

        return true
    }

    override fun hashCode(): Int {
        var result = svgaRequest.hashCode()
        result = 31 * result + mId.hashCode()
        result = 31 * result + (producerListener?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProducerContext(svgaRequest=$svgaRequest, mId=$mId, producerListener=$producerListener)"
    }

}
