package com.lanlatix.frame.network.hostgroup

import android.util.Log
import hostgroup.HostGroupListener
import app.AppHolder as AppContextHolder
import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.network.NetworkConfig
import com.lanlatix.frame.network.ban.NetAntiBanApi
import com.lanlatix.frame.network.ban.data.BanHostNode
import com.lanlatix.frame.network.ban.data.HostGroup
import com.lanlatix.frame.network.host.HostManager
import com.lanlatix.frame.network.host.HostProvider
import com.lanlatix.frame.network.sp.NetPref
import com.lanlatix.frame.util.extractHost
import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap

internal class HostGroupManager(
    private val config: NetworkConfig,
    private val netAntiBanManager: NetAntiBanApi
) : HostGroupProvider, HostGroupListener {
    private val hostGroups = SynchronizedList<HostGroup>()
    private val replaceHosts = ConcurrentHashMap<String, String>()
    private val hostManagers = ConcurrentHashMap<String, HostProvider>()
    private val uriHostCache = ConcurrentHashMap<String, String>()
    /**
     * Built only on first use, when no fetched groups exist or a hardcoded-eligible manager is
     * created.
     */
    private val hardCodeHostGroup by lazy { buildHardCodeHostGroup() }

    init {
        netAntiBanManager.setListener(this)
        initHostGroups()

        // Fall back to the replace hosts persisted in preferences
        val savedReplaceHosts = netAntiBanManager.getHostReplaceMap() ?: NetPref.getReplaceHostsJson().let { json ->
            try {
                // A parse failure is logged and yields null, so no saved replacements are loaded.
                getGson().fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
            } catch (e: Exception) {
                AppContextHolder.logger.logError("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
        }
        savedReplaceHosts?.let { replaceHosts.putAll(it) }
    }

    override fun onHostGroupsUpdated(hosts: List<HostGroup>) {
        updateHostGroups(hosts)
        updateHostManagers(hosts)
    }

    override fun onReplaceHostsAdded(hostReplaceMap: Map<String, String>) {
        addReplaceHosts(hostReplaceMap)
    }

    override fun getDefaultHostManager(): HostProvider {
        // The default manager is keyed by the host extracted from the version name and tied to the
        // default group.
        val key = normalizeHost(config.getBaseUrl())
        return getOrCreateHostManager(key, HOST_GROUP_DEFAULT)
    }

    override fun getHostManager(originalHost: String): HostProvider = getOrCreateHostManager(originalHost)

    override fun getHostAddresses(host: String): List<String>? {
        // Searches a snapshot so a concurrent group update cannot change the list mid-iteration.
        val group = hostGroups.toList().find { it.containsHost(host) } ?: return null
        return group.hosts?.map { it.host }
    }

    override fun clear() {
        // Host groups and the extracted-host cache are kept; only managers and replacements are
        // dropped.
        hostManagers.values.forEach(HostProvider::clear)
        hostManagers.clear()
        replaceHosts.clear()
    }

    override fun getReplaceHost(oldHost: String): String {
        val realHost = replaceHosts[oldHost]
        // A missing or empty mapping leaves the host unchanged.
        return if (realHost.isNullOrEmpty()) oldHost else realHost.also {
            // This can run before AppContextHolder is initialized, so logging is skipped until
            // then.
            if (AppContextHolder.isInitialized()) {
                AppContextHolder.logger.logDebug(
                    TAG_HTTP_REPLACE_HOST, "getReplaceHost, oldHost:$oldHost, newHost:$realHost"
                )
            }
        }
    }

    private fun initHostGroups() {
        // With no fetched groups, the group built from the configured hosts is used instead.
        val hostGroups = netAntiBanManager.getHostGroups().ifEmpty { listOf(hardCodeHostGroup) }
        updateHostGroups(hostGroups)
    }

    private fun buildHardCodeHostGroup(): HostGroup {
        val hardCodeHostIps = mutableListOf<BanHostNode>().apply {
            // API hosts get Int.MIN_VALUE, one below the value given to web socket hosts.
            addAll(config.getWebSocketHosts().map { BanHostNode(it, Int.MIN_VALUE + 1) })
            addAll(config.getApiHosts().map { BanHostNode(it, Int.MIN_VALUE) })
        }
        return HostGroup(HOST_GROUP_DEFAULT, hardCodeHostIps)
    }

    fun addReplaceHosts(hostReplaceMap: Map<String, String>) {
        replaceHosts.putAll(hostReplaceMap)
        AppContextHolder.logger.logDebug(
            TAG_HTTP_REPLACE_HOST,
            "addReplaceHosts, replaceHostMap:$replaceHosts, hostReplaceMap:$hostReplaceMap"
        )
    }

    /**
     * Keys are the extracted hosts and values the original entries; a later duplicate key
     * overwrites an earlier one.
     */
    private fun buildReplaceHostMap(hosts: List<String>) = hosts.associateBy { normalizeHost(it) }

    private fun updateHostGroups(groups: List<HostGroup>) {
        // An empty update is ignored so the previous groups stay in effect.
        if (groups.isNotEmpty()) {
            hostGroups.replaceAll(groups)
            AppContextHolder.logger.logDebug(
                TAG_HTTP_REPLACE_HOST,
                "Updated host groups: ${groups.map { it.name }}"
            )
        }
    }

    private fun updateHostManagers(hostGroups: List<HostGroup>) {
        // Managers whose host key is in a new group, or that are cached under a new group's name,
        // are updated; others keep their current group.
        hostManagers.forEach { (key, hostManager) ->
            (hostGroups.find { it.containsHost(hostManager.hostKey) } ?: hostGroups.find { it.name == key })
                ?.let(hostManager::updateHostGroup)
        }
    }

    /**
     * Retrieves or creates a [HostProvider] for the given [performKey].
     *
     * 1. Cache Lookup: Try to retrieve an existing provider from the cache using performKey.
     * 2. Group Lookup: If not found, find the host group that contains performKey or is named groupName.
     * 3. Group Key: If no groupName is given, the name of the found group is used as the group key.
     *
     * Sharing Logic:
     * If a HostProvider is already cached under the group key, it is also cached under performKey,
     * so that a single HostProvider instance is shared between keys of the same group.
     * Otherwise a new HostProvider is created and cached under performKey and the group key,
     * even when no matching group was found.
     */
    private fun getOrCreateHostManager(performKey: String, groupName: String? = null): HostProvider {
        val cachedHostManager = hostManagers[performKey]
        if (cachedHostManager != null) return cachedHostManager

        val group = findHostGroup(performKey, groupName)
        val searchGroupName = when {
            // A fallback group's blank name becomes null, so its manager is cached only under
            // performKey.
            groupName.isNullOrBlank() -> group.name?.takeIf { it.isNotBlank() }
            else -> groupName
        }
        if (searchGroupName != null) {
            val existingManager = hostManagers[searchGroupName]
            if (existingManager != null) {
                // Aliasing the key lets the next lookup return at the cache step.
                hostManagers[performKey] = existingManager
                Log.i(
                    TAG_HTTP_ANTI_BAN,
                    "getOrCreateHostManager, reuse hostManager by groupKey:$searchGroupName, cacheKey:$performKey"
                )
                return existingManager
            }
        }

        return createHostManager(performKey, group).also {
            hostManagers[performKey] = it
            if (searchGroupName != null) {
                hostManagers[searchGroupName] = it
            }
        }
    }

    private fun findHostGroup(performKey: String, groupName: String?): HostGroup {
        // The first group matching either the host or the requested name wins.
        return hostGroups.toList().find { group ->
            group.containsHost(performKey) || (
                    !groupName.isNullOrEmpty() && group.name == groupName
                    )
        } ?: HostGroup("", emptyList())
    }

    private fun createHostManager(performKey: String, hostGroup: HostGroup): HostProvider {
        // Only the default group, or a group containing the version-name host, gets the hardcoded
        // hosts as a fallback.
        val shouldUseHardcodeHosts = hostGroup.name == HOST_GROUP_DEFAULT ||
                hostGroup.containsHost(normalizeHost(config.getBaseUrl()))

        return HostManager(
            hostKey = performKey,
            initialHostGroup = hostGroup,
            fallbackGroup = if (shouldUseHardcodeHosts) hardCodeHostGroup else null,
            probeUrls = buildReplaceHostMap(config.getApiHosts()),
            onConfigRefreshNeeded = { netAntiBanManager.fetchConfig(false) },
            hostReplacementProvider = ::getReplaceHost
        )
    }

    private fun normalizeHost(originalHost: String): String {
        // Results are memoized per input string and kept for the manager's lifetime.
        return uriHostCache.getOrPut(originalHost) { originalHost.extractHost() }
    }

    companion object {
        private const val HOST_GROUP_DEFAULT = "main"
        private const val TAG_HTTP_REPLACE_HOST = "tag_http_host_replace"
        private const val TAG_HTTP_ANTI_BAN = "tag_http_anti_ban"
    }
}
