package com.opensource.svgaplayer.control

/**
 * The memory-cache key of a request: its uri string and context id.
 */
object CacheKeyFactory {
    fun createCacheKey(request: SvgaRequest): SvgaMemoryCacheKey? =
        SvgaMemoryCacheKey(request.uri.toString(), request.contextId)
}
