/*
 * Contract for key-based bean managers, with a plain cache read and a suspending read that may
 * reach further sources; the single-key forms wrap the list forms and unpack one entry.
 */
package com.lanlatix.frame.cache.bean

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource

interface ICacheBeanManager<K, V : CacheBean> {

    fun addObject(key: K, value: V)

    /**
     * Returns null when the key misses or the list call returns null.
     */
    fun getData(key: K, attrSet: Set<String>? = null, ignoreAttrInCache: Boolean = false): V? {
        val map = getData(listOf(key), attrSet, ignoreAttrInCache)
        return map?.get(key)
    }

    fun getData(keys: List<K>, attrSet: Set<String>?, ignoreAttrInCache: Boolean): Map<K, V>?

    suspend fun getDataSync(
        keys: List<K>,
        useCache: Boolean = true,
        attrSet: Set<String>? = null,
        ignoreAttrInCache: Boolean = false
    ): Resource<Map<K, V>>

    suspend fun getDataSync(
        key: K,
        useCache: Boolean = true,
        attrSet: Set<String>? = null,
        ignoreAttrInCache: Boolean = false
    ): Resource<V> {
        return when (val result = getDataSync(listOf(key), useCache, attrSet, ignoreAttrInCache)) {
            is Resource.Success -> {
                // A successful list result without this key becomes a Failure with
                // CommonDataNullError, so a single-key Success always carries a value.
                val value = result.data[key] ?: return Resource.Failure(CommonDataNullError())
                Resource.Success(value)
            }
            is Resource.Failure -> result
        }
    }
}
