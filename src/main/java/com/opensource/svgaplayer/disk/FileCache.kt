/*
 * Narrows the cache contract to disk files addressed by CacheKey, adding the cache directory,
 * stream-based writes and explicit touching.
 */
package com.opensource.svgaplayer.disk

import cache.CacheKey
import java.io.File
import java.io.IOException
import java.io.InputStream

interface FileCache : CacheOperations<CacheKey, CacheResource?, InputStream> {
    val directory: File

    @Throws(IOException::class)
    fun put(key: CacheKey, stream: InputStream?)

    override fun remove(key: CacheKey)

    fun touch(key: CacheKey)

    override fun get(key: CacheKey): CacheResource?

    /** Using an entry marks it as recently used. */
    override fun apply(key: CacheKey) = touch(key)

    /**
     * Any key that is not a CacheKey throws ClassCastException.
     */
    override fun fromKey(key: Any): CacheKey = key as CacheKey
}
