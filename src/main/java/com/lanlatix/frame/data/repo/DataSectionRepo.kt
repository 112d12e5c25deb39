/*
 * Keeps a per-section cache of key/value entries and serves reads through it, observing callers
 * and one-shot or batched fetches. observeData registers a listener that receives every change
 * written by updateCache. fetchData either calls fetchDataBatch directly or, when batching is on,
 * parks the caller in pendingBatch until startCollectJob's delayed run fetches all queued keys at
 * once. fetchDataBatch fills what it can from the cache, splits the rest into chunks of batchSize
 * for fetchRemote, and writes results back through updateCache. scope and cache are lateinit and
 * must be set before any of these calls.
 */
package com.lanlatix.frame.data.repo

import android.os.SystemClock
import android.util.LruCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.AppHolder as LogManager
import kotlin.coroutines.resume

/**
 * 每个 Section 中的数据仓库，定义了数据的获取、缓存、监听等逻辑
 *
 * @param K       Key
 * @param D       Value
 */
abstract class DataSectionRepo<K, D> {

    internal lateinit var dataSource: DataSection<D>

    lateinit var scope: CoroutineScope

    private val listeners: MutableList<BaseDataStore<K, D>> = mutableListOf()
    /**
     * Each entry pairs the elapsedRealtime of its last write with the value.
     */
    protected lateinit var cache: LruCache<K, Pair<Long, D>>

    /**
     * Holds the batch still collecting keys; it is cleared when startCollectJob's run begins, so
     * later callers open a new batch.
     */
    private var pendingBatch: BatchTask<K, D>? = null

    protected open val batchDelayMillis: Long get() = 2000L
    /**
     * Zero or less means entries never expire unless a caller passes a positive timeout.
     */
    protected open val cacheExpireMillis: Long get() = 0L
    protected open val batchSize: Int get() = Int.MAX_VALUE

    open fun isBatchEnabled(): Boolean = true

    /**
     * 监听指定 key 的数据变化
     *
     * @param keys              需要观察的数据键集合
     * @param refreshStrategy   刷新策略，决定如何处理缺失或无效的数据
     */
    fun observeData(keys: Set<K>, refreshStrategy: RefreshStrategy): Flow<Map<K, D>> = callbackFlow {
        // Merges only the observed keys into the listener's accumulated data and emits the full
        // map, so collectors always see every known value rather than just the changed ones.
        val listener = object : BaseDataStore<K, D>() {
            override fun update(updateData: Map<K, D>) {
                if (updateData.isEmpty()) return
                if ((updateData.keys).none { keys.contains(it) }) return
                val fullMap = data.toMutableMap()
                val updateSections = updateData.filter { keys.contains(it.key) }
                fullMap.putAll(updateSections)
                data = fullMap
                trySend(fullMap)
            }
        }

        // The cached values are emitted before the listener is registered and before any fetch
        // starts.
        val cached = fetchFromCacheBatch(keys)
        if (cached.isNotEmpty()) {
            listener.update(cached)
        }

        LogManager.logger.d("DataSectionRepo", "Repo($dataSource), add listener! keySet: $keys")
        listeners.add(listener)

        // With REFRESH_MISSING and keys {a, b} where only a is cached, only b is fetched;
        // REFRESH_ALL refetches both and bypasses the cache.
        val missingKeys = when (refreshStrategy) {
            RefreshStrategy.REFRESH_NONE -> emptySet()
            RefreshStrategy.REFRESH_MISSING -> keys.filterNot { it in cached }.toSet()
            RefreshStrategy.REFRESH_ALL -> keys
        }

        // Fetches run in the repository's scope rather than the flow's, so they are cancelled
        // explicitly when the flow closes.
        val fetchJobs = missingKeys.map { key ->
            scope.launch { fetchData(key, refreshStrategy == RefreshStrategy.REFRESH_ALL, true) }
        }

        awaitClose {
            fetchJobs.forEach { it.cancel() }
            listeners.remove(listener)
        }
    }

    suspend fun fetchData(
        key: K,
        forceUpdate: Boolean = false,
        waitForBatch: Boolean = false,
        timeout: Long = -1L
    ): D? {
        LogManager.logger.i(
            "DataSectionRepo",
            "Repo($dataSource), fetch data, key=$key, forceUpdate = $forceUpdate, waitForBatch: $waitForBatch"
        )
        // Without batching the key is fetched immediately on its own.
        if (!waitForBatch || !isBatchEnabled()) {
            return fetchDataBatch(setOf(key), forceUpdate,timeout)[key]
        }
        if(!forceUpdate){
            val result = fetchFromCache(key, timeout)
            if (result != null) {
                LogManager.logger.i("DataSectionRepo", "Repo($dataSource), fetch data($key) from cache")
                return result
            }
        }
        // 加入待合并的批量请求，由 startCollectJob 统一拉取后回调
        return suspendCancellableCoroutine { continuation ->
            val task = pendingBatch ?: BatchTask()
            task.keys.add(key)
            task.keyCounts[key] = (task.keyCounts[key] ?: 0) + 1
            // A positive timeout also forces the whole merged batch to skip the cache.
            task.forceUpdate = task.forceUpdate || forceUpdate || timeout > 0
            val callback = FetchCallback<K, D>(key) { value ->
                if (continuation.isActive) continuation.resume(value)
            }
            task.callbacks.add(callback)
            if (pendingBatch == null) {
                pendingBatch = task
                startCollectJob()
            }
            // Two callers for the same key give a count of 2; if one is cancelled the count drops
            // to 1 and the key stays in the batch.
            continuation.invokeOnCancellation {
                LogManager.logger.d("DataSectionRepo", "Repo($dataSource), fetchData cancelled, key=$key")
                task.callbacks.remove(callback)
                val counts = (task.keyCounts[key] ?: 0)
                if (counts <= 1) {
                    task.keyCounts.remove(key)
                    task.keys.remove(key)
                } else {
                    task.keyCounts[key] = counts - 1
                }
            }
        }
    }

    suspend fun fetchDataBatch(keys: Set<K>, forceUpdate: Boolean = false, timeout: Long = -1L): Map<K, D> {
        LogManager.logger.i(
            "DataSectionRepo",
            "Repo($dataSource), fetch data, key size=${keys.size}, forceUpdate = $forceUpdate"
        )
        return buildMap {
            if (!forceUpdate) {
                putAll(fetchFromCacheBatch(keys, timeout))
            }
            // Keys the cache could not supply, in the set's iteration order.
            val missing = keys.filter { !containsKey(it) }
            if (missing.isEmpty()) {
                LogManager.logger.d("DataSectionRepo", "Repo($dataSource), fetch data, all data in cache")
                return@buildMap
            }
            LogManager.logger.d("DataSectionRepo", "Repo($dataSource), fetch remote data, key size=${missing.size}")
            // With 5 missing keys and batchSize 2 this yields chunks of 2, 2 and 1, fetched one
            // after another.
            val batches = mutableListOf<Set<K>>().apply {
                var remain = missing
                while (remain.isNotEmpty()) {
                    if(remain.size > batchSize){
                        add(remain.subList(0, batchSize).toSet())
                        remain = remain.subList(batchSize, remain.size)
                    }else{
                        add(remain.toSet())
                        remain = emptyList()
                    }
                }
            }
            batches.forEach { batch ->
                fetchRemote(batch).let { result ->
                    updateCache(result)
                    putAll(result)
                }
            }
        }
    }

    private suspend fun fetchFromCache(key: K, timeout: Long): D? {
        return fetchFromCacheBatch(setOf(key), timeout)[key]
    }

    open suspend fun fetchFromCacheBatch(keys: Set<K>, timeout: Long = -1L): Map<K, D> {
        return getCachedData(keys,timeout)
    }

    protected abstract suspend fun fetchRemote(keys: Set<K>): Map<K, D>

    /**
     * Keys with no entry or with an expired entry are left out of the result rather than mapped to
     * null.
     */
    fun getCachedData(keySet: Set<K>, timeout: Long): Map<K, D> {
        return keySet.mapNotNull { key ->
            val entry = cache.get(key)?.takeIf { isCacheValid(it, timeout) }
            val value = entry?.let { it.pairSecond }
            value?.let { key to it }
        }.toMap()
    }

    private fun isCacheValid(pair: Pair<Long, *>, timeout: Long): Boolean {
        // A positive timeout overrides cacheExpireMillis; with timeout 5000 an entry written 3000
        // ms ago is valid and one written 6000 ms ago is not.
        val effectiveTimeout = timeout.takeIf { it > 0 } ?: cacheExpireMillis
        return effectiveTimeout <= 0 || SystemClock.elapsedRealtime() - pair.pairFirst < effectiveTimeout
    }

    private fun startCollectJob() {
        scope.launch {
            delay(batchDelayMillis)
            // Taking and clearing the batch before fetching lets callers arriving during the fetch
            // start a fresh batch and a fresh delay.
            val task = pendingBatch
            pendingBatch = null
            if (task == null || task.keys.isEmpty()) {
                return@launch
            }
            val results = try {
                fetchDataBatch(task.keys, task.forceUpdate)
            } catch (e: Exception) {
                LogManager.logger.d("DataSectionRepo", "Repo($dataSource), batch fetch failed: $e")
                // On failure every waiting caller is resumed with null before the exception is
                // rethrown.
                task.callbacks.forEach { cb -> cb.callback(null) }
                throw e
            }
            task.callbacks.forEach { cb ->
                cb.callback(results[cb.key])
            }
        }
    }

    protected open suspend fun updateCache(map: Map<K, D>) {
        val updateMap = mutableMapOf<K, D>()
        map.forEach { (k, v) ->
            val cached = cache.get(k)
            val oldV = cached?.let {it.pairSecond}
            // An entry is rewritten when there was no old value, the new value is null, or
            // isDataChanged reports a change; listeners are told only if the stored value actually
            // differs.
            if(oldV == null || v == null || isDataChanged(oldV, v)){
                cache.put(k, Pair(SystemClock.elapsedRealtime(), v))
                if (cached?.let { it.pairSecond } != v) {
                    updateMap[k] = v
                }
            }

            if (updateMap.isNotEmpty() && listeners.isNotEmpty()) {
                listeners.forEach { it.update(updateMap) }
            }
        }
    }

    /**
     * Returning true by default makes every non-null fetched value overwrite the cache and refresh
     * its timestamp.
     */
    open fun isDataChanged(
        oldData: D, newData: D
    ): Boolean = true
}
