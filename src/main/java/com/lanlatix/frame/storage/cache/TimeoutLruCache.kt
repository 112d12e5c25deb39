package com.lanlatix.frame.storage.cache

import android.os.SystemClock
import android.util.LruCache

/**
 * A memory cache of at most [maxSize] entries (least recently used dropped first) whose entries expire
 * [timeoutMs] milliseconds after they were put. Defaults CHOSEN: 1000 entries, ten minutes.
 */
class TimeoutLruCache<K : Any, V : Any>(maxSize: Int = 1000, private val timeoutMs: Long = 10 * 60 * 1000L) {

    private class Entry<V>(val value: V, val putAt: Long)

    private val cache = LruCache<K, Entry<V>>(maxSize)

    /** The value put under [key], or null when there is none or it has expired. */
    fun get(key: K): V? {
        val entry = cache.get(key) ?: return null
        if (SystemClock.elapsedRealtime() - entry.putAt > timeoutMs) {
            cache.remove(key)
            return null
        }
        return entry.value
    }

    fun put(key: K, value: V) {
        cache.put(key, Entry(value, SystemClock.elapsedRealtime()))
    }

    fun remove(key: K): V? = cache.remove(key)?.value

    fun clear() = cache.evictAll()
}
