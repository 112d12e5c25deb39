/*
 * Serves beans by key through three layers: an in-memory LRU cache with write-time expiry, a disk
 * store and a network source, the last two supplied by subclasses. getDataSync asks getData for
 * memory and disk hits, fetches only the still-missing keys from the network, and writes each
 * fetched bean back through addObject, which merges it with any cached bean and persists it. Beans
 * read from disk are pushed into memory as they are read. When returnCopy is set, every bean
 * handed out passes through copyFunc, so callers get those copies rather than the cached
 * instances.
 */
package com.lanlatix.frame.cache.bean

import com.lanlatix.frame.base.CommonDataNullError
import app.AppHolder as AppContextHolder
import com.lanlatix.frame.base.Resource
import cache.ICacheBeanHelper
import java.util.concurrent.TimeUnit

abstract class BaseCacheBeanManager<K, V : CacheBean> constructor(
    private val clazz: Class<V>,
    private val returnCopy: Boolean,
    private val copyFunc: ((V) -> V)?
) : ICacheBeanManager<K, V> {

    /**
     * Resolved on first use from CacheManagerFactory by bean class; it supplies merging,
     * attribute-completeness checks and the full list of attribute codes.
     */
    protected val cacheHelper: ICacheBeanHelper<V> by lazy {
        CacheManagerFactory.getManager(clazz)
    }
    protected abstract fun getMaxSize(): Int
    protected abstract fun getExpireSeconds(): Long
    protected val logTag: String by lazy {
        javaClass.simpleName
    }

    /**
     * Built lazily, so getMaxSize and getExpireSeconds are first called on first cache access
     * rather than during construction, when subclass fields are already initialised.
     */
    protected val cache: Cache<K, V> by lazy {
        CacheBuilder<K, V>()
            .withCapacity(16)
            .withMaxSize(getMaxSize())
            .expireAfterWrite(getExpireSeconds(), TimeUnit.SECONDS)
            .build()
    }

    override fun addObject(key: K, value: V) {
        AppContextHolder.logger().logDebug(logTag, "addObject: key=$key, value=$value")
        // With no cached bean, old is the new value itself, so mergeFrom receives the same object
        // twice; otherwise both go to mergeFrom and the existing instance is what gets stored and
        // saved. The put also resets the write time, restarting expiry.
        val old = cache.get(key) ?: value
        cacheHelper.mergeFrom(old, value)
        cache.put(key, old)
        saveToDisk(mapOf(key to old))
    }

    /**
     * 从缓存或网络同步获取数据。
     * 该方法会优先从内存缓存和磁盘缓存中获取数据，若缓存未命中则从网络获取。
     *
     * 此方法需要在协程中调用，以支持异步操作。
     *
     * @param keys 需要获取数据的键的列表
     * @param useCache 是否先从缓存中获取数据
     * @param attrSet 可选的属性集合，用于判断缓存数据是否可用
     * @param ignoreAttrInCache 标识是否在有缓存且未命中属性的情况下，
     * 仍然使用缓存的值。如果为 false，则直接跳过cache
     * @return 成功时包含已获取到的数据，一条数据都没有获取到时返回失败
     */
    override suspend fun getDataSync(
        keys: List<K>,
        useCache: Boolean,
        attrSet: Set<String>?,
        ignoreAttrInCache: Boolean
    ): Resource<Map<K, V>> {
        val noHitKeys = mutableListOf<K>()
        val result = LinkedHashMap<K, V>()
        if (useCache) {
            val cacheBean = getData(keys, attrSet, ignoreAttrInCache)
            if (cacheBean != null) {
                result.putAll(cacheBean)
            }
        }
        keys.forEach { key ->
            if (!result.containsKey(key)) {
                noHitKeys.add(key)
            }
        }
        if (noHitKeys.isEmpty()) {
            return Resource.Success(result)
        }
        AppContextHolder.logger().logDebug(logTag, "getDataSync: all cache noHitKeys:$noHitKeys, keys=$keys, useCache=$useCache, attrSet=$attrSet, ignoreAttr=$ignoreAttrInCache")
        // Only keys missing from both memory and disk reach the network.
        val networkResult = loadDataFromNetwork(noHitKeys, attrSet)
        return when (networkResult) {
            is Resource.Success -> {
                // Fetched beans are marked with the requested attributes, or with every attribute
                // code the helper knows when attrSet is null or empty, so later getData calls
                // treat them as complete for that set.
                val newAttrSet = attrSet?.takeIf { it.isNotEmpty() } ?: cacheHelper.getAttrCodes()
                networkResult.data.forEach { (key, value) ->
                    value.attrSet.addAll(newAttrSet)
                    // The caller gets a copy taken before addObject merges, while the uncopied
                    // bean goes into memory and disk.
                    result[key] = copyBean(value)
                    addObject(key, value)
                }
                AppContextHolder.logger().logDebug(logTag, "getDataSync: network success noHitKey:${keys.toSet() - result.keys}, keys=$keys, useCache=$useCache, attrSet=$attrSet, ignoreAttr=$ignoreAttrInCache")
                // Keys the network omitted are simply absent from the result; Failure is returned
                // only when neither cache nor network produced anything.
                if (result.isNotEmpty()) Resource.Success(result) else Resource.Failure(CommonDataNullError())
            }
            is Resource.Failure -> {
                AppContextHolder.logger().logError(logTag, "getDataSync: network fail noHitKey:$noHitKeys, error:$networkResult, keys=$keys, useCache=$useCache, attrSet=$attrSet, ignoreAttr=$ignoreAttrInCache")
                // Example: with keys [a, b], a found in cache and the network failing, the result
                // is Success containing only a; with nothing cached, the network Failure is passed
                // through.
                if (result.isNotEmpty()) Resource.Success(result) else networkResult
            }
        }
    }

    override fun getData(
        keys: List<K>,
        attrSet: Set<String>?,
        ignoreAttrInCache: Boolean
    ): Map<K, V>? {
        val result = LinkedHashMap<K, V>()
        val noHitKeys = mutableListOf<K>()
        keys.forEach { key ->
            val value = cache.get(key)
            // A cached bean counts as a miss when it lacks attributes from attrSet, unless
            // ignoreAttrInCache accepts it as it is.
            if (value == null || (!ignoreAttrInCache && !cacheHelper.isAttrComplete(value, attrSet))) {
                noHitKeys.add(key)
            } else {
                result[key] = copyBean(value)
            }
        }
        if (noHitKeys.isEmpty()) {
            return result
        }
        AppContextHolder.logger().logDebug(logTag, "getData: memory cache noHitKeys:$noHitKeys, keys=$keys, attrSet=$attrSet, ignoreAttr=$ignoreAttrInCache")
        // Disk is queried only for memory misses; getDataFromDisk puts everything it returns into
        // memory before the attribute filter below, so incomplete beans still replace memory
        // entries.
        val diskData = getDataFromDisk(noHitKeys)
        if (diskData != null) {
            diskData.forEach { (key, value) ->
                if (ignoreAttrInCache || cacheHelper.isAttrComplete(value, attrSet)) {
                    result[key] = copyBean(value)
                }
            }
        }
        AppContextHolder.logger().logDebug(logTag, "getData: all cache noHitKeys:${keys.toSet() - result.keys}, keys=$keys, attrSet=$attrSet, ignoreAttr=$ignoreAttrInCache")
        // This implementation returns a map, empty when nothing matched, not null.
        return result
    }

    private fun copyBean(old: V): V {
        return if (returnCopy) {
            // A missing copyFunc with returnCopy set shows up here on the first read, not at
            // construction.
            copyFunc?.invoke(old) ?: throw IllegalArgumentException("isReturnCopy is true but copyFunc is null")
        } else {
            old
        }
    }

    protected abstract suspend fun loadDataFromNetwork(noHitKeys: List<K>, attrSet: Set<String>?): Resource<Map<K, V>>

    protected abstract fun saveToDisk(map: Map<K, V>)

    private fun getDataFromDisk(keys: List<K>): Map<K, V>? {
        AppContextHolder.logger().logDebug(logTag, "getDataFromDisk: keys=$keys")
        // A null disk result means no hits and leaves memory untouched.
        return queryDisk(keys)?.onEach {
            cache.put(it.key, it.value)
        }
    }

    protected abstract fun queryDisk(keys: List<K>?): Map<K, V>?
}
