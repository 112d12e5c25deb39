/*
 * Periodically checks whether a host with a higher weight than the one in use answers again, and
 * hands the first one that passes back through the switch callback. checkAndProbe is the single
 * entry point: it applies a rate limit and a single-flight guard, filters the host list by weight,
 * and then runs probing on the shared executor. The probing flag and lastProbeTime are shared
 * between the calling thread and the worker. Per-host probe counters cap how often each host is
 * retried, and outcomes are reported both through the callbacks and as statistics events.
 */
package com.lanlatix.frame.network.prober

import app.AppHolder
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.network.ban.data.BanHostNode
import com.lanlatix.frame.network.data.HostError
import com.lanlatix.frame.network.prober.strategy.HttpsRequestProbeStrategy
import com.lanlatix.frame.network.prober.strategy.ProbeResult
import com.lanlatix.frame.network.prober.strategy.ProbeStrategy
import com.lanlatix.frame.network.stat.NetAntiBanStatEvent
import com.lanlatix.frame.util.isNetworkAvailable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class HostProber(
    private val hostKey: String,
    private val groupName: String,
    private val probeUrls: Map<String, String>,
    private val onHostSwitch: (String) -> Unit,
    private val onHostError: (String, HostError) -> Unit,
    hosts: List<BanHostNode>
) {
    /**
     * Stamped when a run starts, before any check on the host list, so runs that skip early still
     * count toward the interval.
     */
    private var lastProbeTime = 0L
    /**
     * True from the moment a run is claimed until the worker's finally block or an early return
     * clears it.
     */
    private val probing = AtomicBoolean(false)
    /**
     * A host's count rises only when a strategy actually returned a result for it, and nothing
     * shown here ever lowers it.
     */
    private val probeCounts = ConcurrentHashMap<String, Int>()

    // Falls back to the probe URL of the first known host when none is configured for this key
    private val probeUrl by lazy {
        // Resolved once on first access from the constructor's host list, so later lists passed to
        // checkAndProbe do not change it; it becomes an empty string when no mapping matches.
        probeUrls[hostKey]
            ?: hosts.firstOrNull { probeUrls.containsKey(it.host) }?.let { probeUrls[it.host] }
            ?: ""
    }

    fun checkAndProbe(currentHost: String, hosts: List<BanHostNode>) {
        if (!shouldProbe() || currentHost.isEmpty()) return
        // shouldProbe already read the flag, but only this compare-and-set stops two threads that
        // both passed that check from starting together.
        if (!probing.compareAndSet(false, true)) return
        lastProbeTime = System.currentTimeMillis()
        AppHolder.logger().d(TAG, "Starting to probe[${this.groupName}] higher-weight hosts than current host: $currentHost, it: $this, thread: ${Thread.currentThread().name}")

        if (!containsHost(currentHost, hosts)) {
            AppHolder.logger().i(TAG, "Current host $currentHost not in local host list, skipping probe")
            // An empty host is passed to the switch callback when the current host is missing from
            // the list.
            onHostSwitch("")
            probing.set(false)
            return
        }

        val higherHosts = higherWeightHosts(currentHost, hosts)
        if (higherHosts.isEmpty()) {
            AppHolder.logger().d(TAG, "No higher-weight hosts found for $currentHost, skipping probe")
            probing.set(false)
            return
        }

        probeAsync(currentHost, higherHosts)
    }

    private fun higherWeightHosts(currentHost: String, hosts: List<BanHostNode>): List<BanHostNode> {
        // An unknown current host counts as weight 0, so every host with a positive weight
        // qualifies; with weights 3, 7 and 10 and a current weight of 7, only the host with weight
        // 10 is returned, in list order.
        val currentWeight = hosts.find { it.host == currentHost }?.weight ?: 0
        return hosts.filter { it.weight > currentWeight }
    }

    private fun containsHost(host: String, hosts: List<BanHostNode>): Boolean {
        return hosts.any { it.host == host }
    }

    private fun probeAsync(currentHost: String, hosts: List<BanHostNode>) {
        AppHolder.logger().i(TAG, "Start async probing high-weight hosts: ${hosts.map { it.host }}")
        Dispatcher.executor().execute {
            try {
                for (node in hosts) {
                    val count = probeCounts[node.host] ?: 0
                    // Once a host has had MAX_PROBE_COUNT results, it is passed over and the next
                    // candidate is tried.
                    if (count >= MAX_PROBE_COUNT) {
                        AppHolder.logger().d(TAG, "Skip probing ${node.host}, probe count: $count")
                        continue
                    }
                    var result: ProbeResult? = null
                    // Strategies run in order, and a null result means that strategy skipped the
                    // host, so the next one is tried.
                    for (strategy in strategies) {
                        AppHolder.logger().d(TAG, "Trying [${strategy.name}] for ${node.host}")
                        result = strategy.probe(node.host, probeUrl)
                        if (result != null) break
                    }
                    if (result != null) {
                        if (result.isSuccess) {
                            switchHost(node.host)
                            reportProbeSuccess(currentHost, node.host, result.responseTimeMs)
                        } else {
                            val error = result.error ?: HostError.OTHER_EXCEPTION
                            onHostError(node.host, error)
                            AppHolder.logger().d(TAG, "Probe failed for ${node.host}: ${result.error}")
                            reportProbeFailed(currentHost, node.host, error, result.responseTimeMs)
                        }
                        val newCount = (probeCounts[node.host] ?: 0) + 1
                        probeCounts[node.host] = newCount
                        AppHolder.logger().d(TAG, "Probe count for ${node.host}: $newCount")
                        // Whether it succeeds or fails, only the first host that is not capped
                        // gets probed in a run.
                        break
                    } else {
                        AppHolder.logger().i(TAG, "All probe strategies skipped for ${node.host}")
                        break
                    }
                }
            } catch (e: Throwable) {
                AppHolder.logger().e(TAG, "Probe task failed: ${e.message}")
            } finally {
                // Clears the flag even if a strategy or callback throws, so later calls can start
                // again.
                probing.set(false)
            }
        }
    }

    private fun shouldProbe(): Boolean {
        if (this.probing.get()) return false
        // With the 5-minute interval, a call made 299,999 ms after the last start is refused, and
        // one made at 300,000 ms goes ahead.
        if (System.currentTimeMillis() - this.lastProbeTime < PROBE_INTERVAL_MS) return false
        return isNetworkAvailable()
    }

    private fun switchHost(host: String) {
        AppHolder.logger().i(TAG, "Switching to higher-weight host: $host")
        this.onHostSwitch(host)
    }

    private fun reportProbeFailed(currentHost: String, host: String, error: HostError, responseTimeMs: Long) {
        val event = NetAntiBanStatEvent(NetAntiBanStatEvent.Action.PROBE_FAILED)
        with(event) {
            key.set(hostKey)
            group.set(groupName)
            fromHost.set(currentHost)
            toHost.set(host)
            // Records the name of the first listed strategy, whichever one produced the result.
            strategy.set(strategies.firstOrNull()?.name ?: "")
            reason.set(error.name)
            cost.set(responseTimeMs)
        }
        event.send()
    }

    private fun reportProbeSuccess(currentHost: String, host: String, responseTimeMs: Long) {
        val event = NetAntiBanStatEvent(NetAntiBanStatEvent.Action.PROBE_SUCCESS)
        with(event) {
            key.set(hostKey)
            group.set(groupName)
            fromHost.set(currentHost)
            toHost.set(host)
            strategy.set(strategies.firstOrNull()?.name ?: "")
            cost.set(responseTimeMs)
        }
        event.send()
    }

    companion object {
        private const val TAG = "tag_http_anti_ban_prober"

        // 探测间隔，单位毫秒
        private const val PROBE_INTERVAL_MS = 5 * 60 * 1000L // 5分钟
        // 每个主机最大探测次数
        private const val MAX_PROBE_COUNT = 5

        /**
         * Held in the companion, so every prober instance shares the same strategy objects.
         */
        private val strategies: List<ProbeStrategy> = listOf(
            HttpsRequestProbeStrategy(),
        )
    }
}
