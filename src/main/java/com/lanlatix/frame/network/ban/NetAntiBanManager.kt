/*
 * Keeps the active anti-ban configuration in memory and SP, refreshes it from remote fetchers, and
 * passes new host data to registered listeners. At construction it restores the last merged config
 * from SP and builds the fetcher list from settings. Every getter reads the single config field
 * and falls back to a default while it is null. fetchConfig runs in the background: it throttles
 * by lastFetchTime, tries the fetchers in order, merges the first payload for the current uid and
 * country, then stores it, publishes it and notifies listeners. A forced fetch starts refreshTask,
 * which fetches unforced and then reschedules itself.
 */
package com.lanlatix.frame.network.ban

import app.AppHolder as AppContextHolder
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.ban.data.ConfigPayload
import com.lanlatix.frame.network.ban.data.HostGroup
import com.lanlatix.frame.network.ban.data.NetAntiBanConfig
import com.lanlatix.frame.network.ban.data.UidGroup
import com.lanlatix.frame.network.ban.fetcher.ConfigFetcher
import com.lanlatix.frame.network.ban.fetcher.GithubNetAntiBanConfigFetcher
import com.lanlatix.frame.network.ban.fetcher.HttpNetAntiBanConfigFetcher
import com.lanlatix.frame.network.sp.NetPref
import com.lanlatix.frame.network.stat.NetAntiBanStatEvent
import com.lanlatix.frame.util.AppInfo
import com.google.gson.reflect.TypeToken
import config.NetAntiBanSettings
import kotlinx.coroutines.launch
import hostgroup.HostGroupListener

/**
 * 网络防封号管理器：负责从远端拉取防封号配置，并通知域名分组等信息。
 */
class NetAntiBanManager(
    private val settings: NetAntiBanSettings
) : BaseFrame<HostGroupListener>(), NetAntiBanApi {

    companion object {
        private const val tag = "tag_http_anti_ban"

        /** 防封号配置远端拉取/轮询间隔：5 分钟 */
        private const val ANTI_BAN_SECONDS = 5 * 60 * 1000L
    }

    /** 远端拉取器列表（GitHub 优先，HTTP 备用） */
    private val fetchers = ArrayList<ConfigFetcher>()

    /** 最后一次拉取时间（毫秒），用于防止短时间重复拉取 */
    private val lastFetchTime = java.util.concurrent.atomic.AtomicLong(0)

    /** SP 与内存共用的生效配置，由 NetAntiBanConfig.merge 产出 */
    private var config: NetAntiBanConfig? = null

    init {
        // 从本地 SP 加载上次合并好的配置，解析失败时为 null
        config = try {
            // Any parse exception leaves config null, so the getters return their defaults until a
            // fetch succeeds.
            getGson().fromJson(NetPref.getAntiBan(), object : TypeToken<NetAntiBanConfig>() {}.type)
        } catch (e: Exception) {
            AppContextHolder.logger.logError("tag_gson", "froJsonErrorNull, e:$e")
            null
        }

        // The order of insertion is the order fetchConfig tries them: GitHub first, then HTTP. If
        // both URLs are empty the list is empty, and every fetch reports failure with source
        // "unknown".
        if (settings.githubUrl.isNotEmpty()) {
            fetchers.add(GithubNetAntiBanConfigFetcher(settings.githubUrl))
        }
        if (settings.httpUrl.isNotEmpty()) {
            fetchers.add(HttpNetAntiBanConfigFetcher(settings.httpUrl))
        }
    }

    override fun getHostGroups(): List<HostGroup> = config?.hostGroups ?: emptyList()

    override fun getHostMapping(): Map<String, List<String>> = config?.hostMapping ?: emptyMap()

    override fun getHostReplaceMap(): Map<String, String>? = config?.hostReplaceMap

    override fun getDnsMap(): Map<String, String> = config?.dnsMap ?: emptyMap()

    override fun getEnabled(): Boolean = config?.enabled ?: false

    override fun getVersionSupported(): Boolean {
        val minVersion = config?.minVersion
        // A config without minVersion counts as unsupported. For example, versionCode 120 gives
        // true against minVersion 118 and false against 125.
        return minVersion != null && AppInfo.versionCode >= minVersion
    }

    override fun setListener(listener: HostGroupListener) = addListener(listener)

    /** 获取拉取开关（默认开启） */
    override fun getFetchEnabled(): Boolean = config?.fetchEnabled ?: true

    /**
     * 根据国家编码从 payload 中查找对应的国家配置，无匹配时返回 null。
     */
    private fun findCountryConfig(payload: ConfigPayload, countryCode: String): NetAntiBanConfig? {
        return payload.countryConfigs[countryCode]
    }

    /**
     * 根据 uid 从 payload 中查找所属的 uid 分组，无匹配时返回 null。
     */
    private fun findUidGroup(payload: ConfigPayload, uid: Long): UidGroup? {
        // When a uid appears in several groups, the first group in list order wins.
        return payload.uidGroups.firstOrNull { uid in it.uids }
    }

    /**
     * 根据当前 countryCode + uid 从远端配置中解析并合并出生效配置。
     * uid 无效时不查 uid 分组，countryCode 为空时不查国家配置，均以 null 交给 merge。
     */
    private fun mergeConfig(payload: ConfigPayload): NetAntiBanConfig {
        val uid = settings.uid
        val uidGroup = if (uid > 0) findUidGroup(payload, uid) else null
        val countryCode = settings.countryCode
        val countryConfig = if (countryCode.isNotEmpty()) findCountryConfig(payload, countryCode) else null
        val merged = NetAntiBanConfig.merge(payload, countryConfig, uidGroup)
        val ctx = AppContextHolder
        if (ctx.isDebugEnabled) ctx.logger.logDebug(tag, "getMergeConfig: uid=$uid, countryCode=$countryCode, mergeConfig=$merged")
        return merged
    }

    /** 定期刷新任务 */
    private val refreshTask = object : Runnable {
        // Each run fetches without force, so the interval check still applies, and then queues
        // itself again to keep the poll going.
        override fun run() {
            fetchConfig(false)
            scheduleRefresh()
        }
    }

    /**
     * 拉取远端防封号配置，更新后通过回调通知域名分组、替换映射与 DNS 映射。
     *
     * @param force 为 true 时忽略拉取间隔限制，立即拉取并重置轮询
     */
    override fun fetchConfig(force: Boolean) {
        // The work runs inside launch, so this method returns without waiting; results reach
        // callers through the getters and the listener dispatch below.
        launch {
            val ctx = AppContextHolder
            if (ctx.isTestEnv) {
                ctx.logger.logInfo(tag, "fetchConfig, test env return")
                return@launch
            }
            if (ctx.isDebugEnabled) ctx.logger.logDebug(tag, "fetchConfig, force:$force")

            // Only forced calls start the poll; unforced calls rely on refreshTask to reschedule
            // itself.
            if (force) scheduleRefresh()

            val now = System.currentTimeMillis()

            // Throttle example: with the last fetch at 1,000,000 ms and now at 1,200,000 ms the
            // gap is 200,000, which is not above 300,000, so an unforced call is skipped. The
            // initial 0 lets the first unforced call through.
            val lastFetchTimeValue = lastFetchTime.get()

            // 防止短时间内重复拉取
            if (!force && now - lastFetchTimeValue <= ANTI_BAN_SECONDS) {
                if (ctx.isDebugEnabled) ctx.logger.logDebug(tag, "fetchConfig skipped, recently fetched")
                return@launch
            }

            // 使用 CAS 避免并发请求
            if (!lastFetchTime.compareAndSet(lastFetchTimeValue, now)) {
                // Reached when another call changed lastFetchTime after it was read. Because the
                // stamp is set before fetching, a failed fetch also holds off unforced calls for
                // the full interval.
                if (ctx.isDebugEnabled) ctx.logger.logDebug(tag, "fetchConfig skipped, concurrent fetch in progress")
                return@launch
            }

            // 按顺序尝试每个拉取器，首个成功即停止
            var payload: ConfigPayload? = null
            var source = "unknown"
            for (fetcher in fetchers) {
                // A null result counts as failure and moves on to the next fetcher.
                payload = fetcher.fetch()
                if (payload != null) {
                    source = fetcher.sourceName()
                    break
                }
            }

            if (payload != null) {
                // 按 Gson 序列化为 JSON 存入 SP，下次启动 init 时 fromJson 即可恢复完整配置
                val merged = mergeConfig(payload)
                val json = toJson(merged)
                // If serialization yields null, SP keeps its previous value while memory still
                // takes the new config, so the next start restores the older data.
                if (json != null) {
                    NetPref.setAntiBan(json)
                }
                config = merged
                // Keeps the interval measured from when the fetch started.
                lastFetchTime.set(now)

                // 上报拉取结果并通知监听者
                val hostGroups = getHostGroups()
                val replaceMap = getHostReplaceMap()
                val dns = getDnsMap()
                NetAntiBanStatEvent(NetAntiBanStatEvent.Action.CONFIG_FETCH_SUCCESS).apply {
                    sourceParam.set(source)
                    report()
                }
                dispatch { listener ->
                    listener.onHostGroupsUpdated(hostGroups)
                    // Listeners are only told about the replace map when one exists; otherwise
                    // they keep whatever they had. The DNS resolvers read the DNS map on each lookup.
                    replaceMap?.let { m -> listener.onReplaceHostsAdded(m) }
                }
            } else {
                // Source is still "unknown" here, because only a fetcher that returned a payload
                // sets it.
                NetAntiBanStatEvent(NetAntiBanStatEvent.Action.CONFIG_FETCH_FAILED).apply {
                    sourceParam.set(source)
                    report()
                }
            }
        }
    }

    /**
     * The pending refreshTask is removed before it is posted again, so the next poll is timed from
     * this call.
     */
    private fun scheduleRefresh() {
        // 重新调度定期刷新任务，间隔 5 分钟
        removeCallbacks(refreshTask)
        runOnSerialHandler(refreshTask, ANTI_BAN_SECONDS)
    }

}
