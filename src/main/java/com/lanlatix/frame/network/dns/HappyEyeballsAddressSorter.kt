/*
 * Orders resolved DNS records by alternating address families and, optionally, by measured TCP
 * connect time. sortOrCheck splits records by type and interleaves them through interleave,
 * returning that order unless probing is requested. When probing, it connects to each record in
 * parallel on the IO dispatcher via measureConnectTime, with a shared semaphore capping
 * concurrency. Only reachable records come back, fastest first.
 */
package com.lanlatix.frame.network.dns

import app.net.DnsRecord
import app.AppHolder
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore

object HappyEyeballsAddressSorter {

    /**
     * Orders probe results by ascending latency in milliseconds; equal latencies compare equal, so
     * the stable sort keeps their interleaved order.
     */
    private class LatencyComparator : Comparator<Pair<DnsRecord, Long>> {
        override fun compare(o1: Pair<DnsRecord, Long>, o2: Pair<DnsRecord, Long>): Int = compareValues(o1.second, o2.second)
    }

    suspend fun sortOrCheck(
        ips: List<DnsRecord>,
        shouldCheck: Boolean = false,
        timeoutMs: Int = 600,
        port: Int = 443
    ): List<DnsRecord> {
        if (ips.isEmpty()) return emptyList()

        val ipv4List = ips.filter { it.type == 1 }
        val ipv6List = ips.filter { it.type == 28 }

        // Without any type-1 record the result is empty, even when type-28 records exist.
        if (ipv4List.isEmpty()) return emptyList()

        val interleaved = interleave(ipv6List, ipv4List)
        AppHolder.getLogger().logDebug(
            "tag_http_dns_happy_eyeballs",
            "[HappyEyeballs] Interleaved list: ${interleaved.map { it.address.hostAddress }}",
        )

        // Without probing, the type-1 and type-28 records are returned in interleaved order;
        // records of any other type are dropped either way.
        if (!shouldCheck) return interleaved
        // Limits in-flight connection probes to four; further coroutines suspend in acquire until
        // a permit is released.
        val sem = Semaphore(4)

        // coroutineScope waits for every probe, and filterNotNull keeps only the successful record
        // and latency pairs.
        val results = coroutineScope {
            interleaved.mapNotNull { record ->
                val ip = record.address.hostAddress
                // Records without a usable host string are skipped before any coroutine is
                // started.
                if (ip.isNullOrBlank()) return@mapNotNull null
                async(Dispatcher.io()) {
                    try {
                        // A failure here is caught and logged by the outer catch, and it skips the
                        // inner finally, so no release happens for a permit that was never taken.
                        sem.acquire()
                        try {
                            val latency = measureConnectTime(ip, port, timeoutMs)
                            AppHolder.getLogger().logDebug(
                                "tag_http_dns_happy_eyeballs",
                                "[HappyEyeballs] Probe $ip:$port latency=${latency}ms",
                            )
                            // A failed connect arrives as Long.MAX_VALUE and becomes null, which
                            // removes the record from the result.
                            if (latency == Long.MAX_VALUE) null else Pair(record, latency)
                        } finally {
                            sem.release()
                        }
                    } catch (e: Exception) {
                        AppHolder.getLogger().logDebug(
                            "tag_http_dns_happy_eyeballs",
                            "[HappyEyeballs] Probe $ip:$port failed: ${e.message}",
                        )
                        null
                    }
                }
            }.awaitAll().filterNotNull()
        }
            .sortedWith(LatencyComparator())
            .map { it.first }

        AppHolder.getLogger().logDebug(
            "tag_http_dns_happy_eyeballs",
            "[HappyEyeballs] Sorted IPs: ${results.map { it.address.hostAddress }}",
        )
        return results
    }

    private fun interleave(
        ipv6List: List<DnsRecord>,
        ipv4List: List<DnsRecord>
    ): List<DnsRecord> {
        var ipv6Index = 0
        var ipv4Index = 0
        val out = mutableListOf<DnsRecord>()
        // Each round takes one IPv6 record and then one IPv4 record until both lists are used up;
        // for example, [a, b] and [x, y, z] give a, x, b, y, z.
        while (ipv6Index < ipv6List.size || ipv4Index < ipv4List.size) {
            if (ipv6Index < ipv6List.size) out.add(ipv6List[ipv6Index++])
            if (ipv4Index < ipv4List.size) out.add(ipv4List[ipv4Index++])
        }
        return out
    }

    private fun measureConnectTime(
        ip: String,
        port: Int,
        timeoutMs: Int,
    ): Long {
        return try {
            val start = System.nanoTime()
            // use closes the socket right after connect returns, so the probe holds no connection
            // open.
            Socket().use { sock ->
                sock.connect(InetSocketAddress(ip, port), timeoutMs)
            }
            // Elapsed nanoseconds are truncated to whole milliseconds, so a connect faster than 1
            // ms reports 0.
            val dur = (System.nanoTime() - start) / 1_000_000
            dur
        } catch (_: Exception) {
            // 连接失败统一返回 Long.MAX_VALUE，调用方据此丢弃该地址
            Long.MAX_VALUE
        }
    }

}
