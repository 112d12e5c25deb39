package com.lanlatix.alrivio.config

import app.net.ApiResponse
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.data.json.gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The global configs: a list of strings per [GlobalConfigType], fetched from the server with
 * [request] (the ids of the types asked for), kept in memory and in
 * GlobalConfigLocalService.configMap (JSON of type id -> strings), so the last values fetched are
 * there at the next start. The callbacks of a type hear every value that reaches it.
 *
 * A type that is enabled is fetched from the server whenever it is asked for; any other type
 * answers from the cache, and is fetched only while the cache has nothing for it.
 */
class GlobalConfigManager(
    private val request: suspend (types: List<Int>) -> Resource<ApiResponse<GetGlobalConfigRes>>
) : GlobalConfigRepository {

    private val configs = ConcurrentHashMap<Int, List<String>>()
    private val callbacks = ConcurrentHashMap<GlobalConfigType, CopyOnWriteArrayList<GlobalConfigCallback>>()
    private val enabledTypes = ConcurrentHashMap.newKeySet<GlobalConfigType>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Volatile
    private var restored = false

    /** Fetches every config type (FetchGlobalConfigWorker runs this). */
    suspend fun fetchGlobalConfig(): Resource<GetGlobalConfigRes> = fetch(GlobalConfigType.values().toList())

    private suspend fun fetch(types: List<GlobalConfigType>): Resource<GetGlobalConfigRes> {
        val response = when (val result = request(types.map { it.value })) {
            is Resource.Success -> result.data.data ?: return Resource.Failure(CommonDataNullError())
            is Resource.Failure -> return result
        }
        restore()
        configs.putAll(response.configsMap)
        GlobalConfigLocalService.configMap = gson.toJson(HashMap(configs))
        response.configsMap.forEach { (id, values) ->
            GlobalConfigType.findByValue(id)?.let { notify(it, values) }
        }
        return Resource.Success(response)
    }

    private fun notify(type: GlobalConfigType, values: List<String>) {
        callbacks[type]?.forEach { it.onConfigLoaded(type, values) }
    }

    /** Reads the configs saved by the last fetch, once. */
    private fun restore() {
        if (restored) return
        restored = true
        val json = GlobalConfigLocalService.configMap
        if (json.isEmpty()) return
        try {
            val saved: Map<Int, List<String>>? =
                gson.fromJson(json, object : TypeToken<Map<Int, List<String>>>() {}.type)
            saved?.forEach { (id, values) -> configs.putIfAbsent(id, values) }
        } catch (e: JsonSyntaxException) {
            GlobalConfigLocalService.configMap = ""
        }
    }

    override suspend fun getConfigResult(globalConfigType: GlobalConfigType): Resource<Any> =
        when (val result = fetch(listOf(globalConfigType))) {
            is Resource.Success -> Resource.Success(result.data.configsMap[globalConfigType.value].orEmpty())
            is Resource.Failure -> result
        }

    override suspend fun getConfigStrings(globalConfigType: GlobalConfigType): List<String>? {
        if (globalConfigType in enabledTypes || getCachedConfigs(globalConfigType) == null) {
            fetch(listOf(globalConfigType))
        }
        return getCachedConfigs(globalConfigType)
    }

    /** Each string of the type parsed as a [cls]; strings that do not parse are left out. */
    override suspend fun <T> getConfigList(globalConfigType: GlobalConfigType, cls: Class<T>): List<T>? =
        getConfigStrings(globalConfigType)?.mapNotNull { parse(it, cls) }

    /** The first string of the type parsed as a [cls]. */
    override suspend fun <T> getConfigValue(globalConfigType: GlobalConfigType, cls: Class<T>): T? =
        getConfigStrings(globalConfigType)?.firstOrNull()?.let { parse(it, cls) }

    private fun <T> parse(value: String, cls: Class<T>): T? = try {
        if (cls == String::class.java) cls.cast(value) else gson.fromJson(value, cls)
    } catch (e: JsonSyntaxException) {
        null
    }

    override fun getCachedConfigs(globalConfigType: GlobalConfigType): List<String>? {
        restore()
        return configs[globalConfigType.value]
    }

    override fun addConfigCallback(globalConfigType: GlobalConfigType, callback: GlobalConfigCallback) {
        callbacks.getOrPut(globalConfigType) { CopyOnWriteArrayList() }.addIfAbsent(callback)
    }

    override fun removeConfigCallback(globalConfigType: GlobalConfigType, callback: GlobalConfigCallback) {
        callbacks[globalConfigType]?.remove(callback)
    }

    /**
     * Enabling a type fetches it now; disabling it hands its callbacks the cached values (or
     * fetches them when none are cached).
     */
    override fun setConfigEnabled(isEnabled: Boolean, globalConfigType: GlobalConfigType) {
        if (isEnabled) enabledTypes.add(globalConfigType) else enabledTypes.remove(globalConfigType)
        val cached = getCachedConfigs(globalConfigType)
        if (isEnabled || cached == null) {
            scope.launch { fetch(listOf(globalConfigType)) }
        } else {
            notify(globalConfigType, cached)
        }
    }

    override fun setAllConfigsEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            enabledTypes.addAll(GlobalConfigType.values())
            scope.launch { fetchGlobalConfig() }
        } else {
            enabledTypes.clear()
        }
    }

    /** Forgets the configs (in memory and saved); callbacks and enabled types stay. */
    override fun clear() {
        restored = true
        configs.clear()
        GlobalConfigLocalService.configMap = ""
    }
}
