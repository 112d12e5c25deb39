/*
 * Fluent builder for Cache: each setter stores its value and returns the same builder, and build
 * passes the values on.
 */
package com.lanlatix.frame.cache.bean

import java.util.concurrent.TimeUnit

class CacheBuilder<K, V> {
    private var capacity: Int = 16
    /**
     * Defaults are 1000 entries and, unless expireAfterWrite is called, no expiry.
     */
    private var maxSize: Int = 1000
    private var expireMillis: Long? = null

    fun withCapacity(capacity: Int): CacheBuilder<K, V> {
        this.capacity = capacity
        return this
    }

    fun withMaxSize(maxSize: Int): CacheBuilder<K, V> {
        this.maxSize = maxSize
        return this
    }

    fun expireAfterWrite(duration: Long, unit: TimeUnit): CacheBuilder<K, V> {
        // Stored in milliseconds, so 30 SECONDS becomes 30000.
        this.expireMillis = unit.toMillis(duration)
        return this
    }

    fun build(): Cache<K, V> {
        return Cache(capacity, maxSize, expireMillis)
    }
}
