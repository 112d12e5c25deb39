/*
 * Generic contract for a keyed cache: look up, mark as used, delete, and convert raw keys.
 */
package com.opensource.svgaplayer.disk

interface CacheOperations<K, R, I> {
    operator fun get(key: K): R
    fun apply(key: K)
    fun remove(key: K)
    fun fromKey(key: Any): K
}
