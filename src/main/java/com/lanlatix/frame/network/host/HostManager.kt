/*
 * Picks and remembers which concrete host to use for one hostKey, and rotates away from hosts that
 * keep failing. Candidates come from a HostGroup ordered by descending priority, with
 * fallbackGroup hosts appended after them, and the chosen host is persisted through NetHostPref.
 * resolveHost picks a top-priority host when none is set; otherwise it passes the current host to
 * HostProber, whose callbacks switch hosts or report errors back here. markHostError counts
 * failures per host and, from the sixth while the network is up, reports an event, drops that host
 * from the candidates and requests a config refresh when none remain.
 */
package com.lanlatix.frame.network.host

import app.AppHolder
import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.frame.network.ban.data.BanHostNode
import com.lanlatix.frame.network.ban.data.HostGroup
import com.lanlatix.frame.network.data.HostError
import com.lanlatix.frame.network.prober.HostProber
import com.lanlatix.frame.network.sp.NetHostPref
import com.lanlatix.frame.network.stat.NetAntiBanStatEvent
import com.lanlatix.frame.util.isNetworkAvailable
import java.util.concurrent.ConcurrentHashMap

/**
 * 管理每个host
 *
 * @param hostKey host对应的key
 * @param initialHostGroup 启动默认的HostGroup
 * @param fallbackGroup 如果传递，补充到最后面
 * @param onConfigRefreshNeeded 请求刷新HostGroup
 */
internal class HostManager(
    override val hostKey: String,
    initialHostGroup: HostGroup,
    private val fallbackGroup: HostGroup?,
    private val probeUrls: Map<String, String>,
    private val onConfigRefreshNeeded: () -> Unit,
    private val hostReplacementProvider: (String) -> String
) : HostProvider {
    /**
     * An empty string means no host is selected; resolveHost then picks one from the candidates.
     */
    private var currentHost = ""
    private val hostCandidates = SynchronizedList<BanHostNode>()
    // 存储每个主机的错误计数
    private var errorCounts = ConcurrentHashMap<String, Int>()
    // 每个hostKey的是否启用开关
    private var enabled = true
    private val hostPref = NetHostPref(hostKey)
    private val prober: HostProber

    /**
     * loadHostGroup must run before the prober is built so the prober receives a filled candidate
     * snapshot.
     */
    init {
        // 初始化时加载初始的host group
        loadHostGroup(initialHostGroup)
        // The persisted host is restored without checking that it is among the loaded candidates.
        currentHost = hostPref.currentHost
        // 初始化prober
        prober = HostProber(
            hostKey,
            initialHostGroup.groupName,
            probeUrls,
            ::onHostSwitched,
            ::markHostError,
            hostCandidates.toList()
        )
    }

    override fun resetErrorCount(host: String) {
        errorCounts.remove(host)
    }

    override fun updateHostGroup(group: HostGroup) {
        loadHostGroup(group)
        // The error counts are kept, so a host that stays in the new group carries its earlier
        // failures.
        validateCurrentHost(group)
    }

    override fun clear() {
        // The empty value is also persisted, so the next resolveHost selects anew even after a
        // restart.
        setCurrentHost("")
        errorCounts.clear()
    }

    override fun resolveHost(oldHost: String): String {
        // enabled is set to false by an empty group in loadHostGroup; a later non-empty
        // group turns it back on.
        if (!enabled) return oldHost
        // 首先检查是否需要选择新的主机
        if (currentHost.isEmpty()) {
            // With no candidates this yields "", a refresh is requested, and the empty host makes
            // resolveHost return oldHost.
            val newHost = selectHostByPriority(hostCandidates.toList())
            if (newHost.isEmpty()) {
                onConfigRefreshNeeded.invoke()
            }
            setCurrentHost(newHost)
            AppHolder.logger().i("tag_http_host_replace", "getHost, currentHost:$currentHost")
        } else {
            // 只有当前有主机时才启动探测器
            prober.checkAndProbe(currentHost, hostCandidates.toList())
        }
        // 如果currentHost为空，则返回原始host
        if (currentHost.isEmpty()) return oldHost
        // 根据currentHost获取替换的host
        return hostReplacementProvider.invoke(currentHost)
    }

    override fun markHostError(host: String, error: HostError) {
        AppHolder.run {
            if (isDebug()) {
                logger().d("tag_http_host_replace", "markHostError, host:$host, error:$error")
            }
            // Errors reported while offline are not counted at all.
            if (!isNetworkAvailable()) return
            // 计数器增加
            val currentCount = errorCounts.merge(host, 1) { a, b -> a + b } ?: 1
            // 连续错误达到6次才实际执行
            if (currentCount < 6) return
            // Calls 1 to 5 for a host returned above; the sixth and every later call reach here,
            // since nothing here resets the count.
            logger().i("tag_http_host_replace", "markHostError, currentHost:$currentHost, host:$host, error:$error")
            // 通知服务端当前主机有问题
            if (!enabled) {
                // host替换已关闭，只上报
                NetAntiBanStatEvent(NetAntiBanStatEvent.Action.HOST_MANAGER_DISABLED).apply {
                    hostKeyParam.set(hostKey)
                    hostParam.set(host)
                }.send()
                return
            } else {
                NetAntiBanStatEvent(NetAntiBanStatEvent.Action.HOST_DISCARD).apply {
                    hostKeyParam.set(hostKey)
                    hostParam.set(host)
                    errorCountParam.set(currentCount)
                    // 错误原因
                    errorReasonParam.set(error.name)
                }.send()
                // 开始丢弃
                if (host == currentHost) {
                    // Clearing makes the next resolveHost choose again from the remaining
                    // candidates.
                    setCurrentHost("")
                }
                // 从hostCandidates中移除
                hostCandidates.toList().find { it.host == host }
                    ?.let { hostCandidates.remove(it) }
                // 当前已经没有可用host了，请求刷新HostGroup
                if (hostCandidates.isEmpty()) {
                    // Candidates stay empty until updateHostGroup supplies a non-empty group.
                    onConfigRefreshNeeded.invoke()
                }
            }
        }
    }

    /**
     * Relies on descending order: it takes the leading run equal to the first priority and picks
     * randomly among ties, e.g. priorities 10, 10, 5 give one of the two 10s.
     */
    private fun selectHostByPriority(hosts: List<BanHostNode>): String {
        if (hosts.isEmpty()) return ""
        val maxPriority = hosts.first().priority
        val topPriorityHosts = hosts.takeWhile { it.priority == maxPriority }
        return if (topPriorityHosts.size == 1) topPriorityHosts.first().host
        else topPriorityHosts.random().host
    }

    private fun loadHostGroup(group: HostGroup) {
        // An empty group disables replacement and drops every candidate, including the fallback
        // hosts, while currentHost is left as it was.
        if (group.hosts.isNullOrEmpty()) {
            // 没有可用的直接禁用
            enabled = false
            hostCandidates.clear()
            return
        }
        // Sorting happens only if some adjacent pair ascends, e.g. 5 then 10 is reordered to 10,
        // 5; sortedWith is stable, so equal priorities keep their order.
        enabled = true
        // 如果传递的hosts没有按照优先级排序，主动进行排序
        val finalHosts = if (group.hosts.orEmpty().zipWithNext().any { (current, next) ->
                current.priority < next.priority
            }) {
            group.hosts.orEmpty().sortedWith(HostPriorityComparator())
        } else {
            group.hosts.orEmpty()
        }
        // The fallback hosts are appended after the sort, so they always follow the group hosts
        // whatever their priority.
        hostCandidates.replaceAll(finalHosts)
        // 添加默认的兜底
        fallbackGroup?.hosts?.let { fallback ->
            hostCandidates.addAll(fallback)
        }
    }

    /**
     * Removing the new host's count gives it a fresh allowance of six errors.
     */
    private fun onHostSwitched(newHost: String) {
        setCurrentHost(newHost)
        resetErrorCount(newHost)
        AppHolder.logger().i("tag_http_host_replace", "HostProber switched to newHost:$newHost for hostKey:$hostKey")
    }

    private fun setCurrentHost(newHost: String) {
        currentHost = newHost
        hostPref.currentHost = newHost
    }

    private fun validateCurrentHost(group: HostGroup) {
        // The event is built while currentHost still holds the invalid value, so it must be sent
        // before the host is cleared.
        if (currentHost.isNotEmpty() && !group.containsHost(currentHost)) {
            // 当前的host在最新的HostGroup中无效时，清空currentHost，并且上报埋点
            val invalidHost = currentHost
            // 创建埋点事件
            NetAntiBanStatEvent(NetAntiBanStatEvent.Action.CURRENT_HOST_INVALID).apply {
                hostKeyParam.set(hostKey)
                hostParam.set(currentHost)
                hostGroupParam.set(group.groupName)
            }.send()
            setCurrentHost("")
            AppHolder.logger().i("tag_http_host_replace", "currentHost:$invalidHost is invalid")
        }
    }

    private class HostPriorityComparator : Comparator<BanHostNode> {
        /**
         * Arguments are swapped to give descending order, e.g. priorities 3 and 7 sort as 7 then
         * 3.
         */
        override fun compare(o1: BanHostNode, o2: BanHostNode): Int {
            // 降序排序，优先级高的排在前面
            return compareValues(o2.priority, o1.priority)
        }
    }
}
