/*
 * Wraps android.util.LruCache, bounding the entry count by maxSize and stamping each entry with
 * its write time. Expiry is checked lazily on get; a null expireMillis keeps entries until LRU
 * eviction.
 */
package com.lanlatix.frame.cache.bean

import android.util.LruCache
import app.AppHolder as AppContextHolder

class Cache<K, V>(
    capacity: Int,
    private val maxSize: Int,
    private val expireMillis: Long?
) {

    private val cacheMap by lazy { LruCache<K, CacheEntry<V>>(maxSize) }

    operator fun get(key: K): V? {
        val now = System.currentTimeMillis()
        val entry = cacheMap[key]
        // Example: with expireMillis 60000, an entry written 61000 ms ago is removed and null is
        // returned.
        if (entry != null && expireMillis != null && now - entry.writeTime > expireMillis) {
            cacheMap.remove(key)
            RemoveReason.EXPIRED.also { cause ->
                AppContextHolder.logger().logDebug("CacheBuilder", "remove key=${key}, cause=${cause}")
            }
            return null
        }
        return entry?.value
    }

    fun put(key: K, value: V) {
        cacheMap.put(key, CacheEntry(value, System.currentTimeMillis()))
    }

    data class CacheEntry<V>(val value: V, val writeTime: Long)
}
