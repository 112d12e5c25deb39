/*
 * Resolves hostnames for OkHttp by racing DNS-over-HTTPS queries against every configured server
 * and falling back to the system resolver. The constructor turns each host in the anti-ban mapping
 * into a DoH endpoint whose own client resolves through that same mapping. lookup checks, in
 * order, the feature switch, a per-host fallback flag, the record cache and any in-flight request,
 * and only then starts doLookup in the background and blocks until it finishes. doLookup fills
 * dnsCache on success and fallbackResolve sets fallbackFlags, so both shape later calls. Each DoH
 * attempt, and each fallback with statistics on, reports a NetDnsStatEvent.
 */
package com.lanlatix.frame.network.dns

import app.AppHolder as AppContextHolder
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.BaseView
import com.lanlatix.frame.network.ban.NetAntiBanApi
import com.lanlatix.frame.network.stat.NetDnsStatEvent
import com.lanlatix.frame.statistics.CommonEventValue
import app.net.DnsRecord
import app.net.DnsResultHolder
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.Dns
import okhttp3.OkHttpClient

class HttpsDns(
    dnsClient: OkHttpClient,
    private val netAntiBanManager: NetAntiBanApi,
) : BaseFrame<BaseView>(), Dns {

    /**
     * Filled only in init and never changed afterwards, so its size is the fixed server count that
     * doLookup compares its completion counter against.
     */
    private val dohServers = mutableListOf<DnsOverHttps>()
    /**
     * Keeps the full record list with TTLs from the winning server; entries are never removed
     * here, only skipped by lookup once every record has expired.
     */
    private val dnsCache = ConcurrentHashMap<String, List<DnsRecord>>()
    /**
     * True after a system lookup succeeded with statistics on, which makes later lookups skip DoH
     * entirely; false after such a lookup failed.
     */
    private val fallbackFlags = ConcurrentHashMap<String, Boolean>()
    /**
     * One holder per hostname being resolved, so concurrent callers share a single doLookup
     * instead of each racing all servers.
     */
    private val inFlightRequests = ConcurrentHashMap<String, DnsResultHolder>()

    init {
        val bootstrapIps = netAntiBanManager.getHostMapping()
        val isDoHIncludeIPv6 = netAntiBanManager.getFetchEnabled()
        val isDoHCheckEnable = netAntiBanManager.getEnabled()
        AppContextHolder.logger.i(
            TAG,
            "isDoHIncludeIPv6: $isDoHIncludeIPv6, isDoHCheckEnable: $isDoHCheckEnable, bootstrapIps: $bootstrapIps"
        )
        // The DoH client resolves the DoH server names through BootstrapDns built from the
        // mapping, replacing whatever resolver dnsClient had.
        val baseClient = dnsClient.newBuilder()
            .dns(BootstrapDns(bootstrapIps))
            .build()
        // Configure DoH servers from the map
        bootstrapIps.forEach { (hostname, _) ->
            val dohServer = DnsOverHttps.Builder()
                .setClient(baseClient)
                .setUrl("https://$hostname/dns-query")
                .setIpv6Enabled(isDoHIncludeIPv6)
                .setPreferIpv6(isDoHCheckEnable)
                .build()
            dohServers.add(dohServer)
        }
    }

    private fun isDoHEnabled() = netAntiBanManager.getVersionSupported()

    private suspend fun doLookup(hostname: String, uniqueRequestId: String): List<InetAddress> {
        // Only the first successful answer is kept; the channel is closed once every server has failed.
        val resultsChannel = Channel<List<DnsRecord>>(Channel.CONFLATED)
        // Counts finished servers, successes and failures alike; with three servers, a third
        // failure brings it to 3 and closes the channel, so receiveCatching yields null and the
        // system resolver is used.
        val completedCount = AtomicInteger(0)
        val jobs = this.dohServers.map { doh ->
            launch(Dispatcher.io()) {
                val ts = System.currentTimeMillis()
                try {
                    AppContextHolder.logger
                        .d(TAG, "doLookup start: server:${doh.url}, hostname:$hostname")
                    val records = doh.lookup(hostname)
                    val ts2 = (System.currentTimeMillis() - ts)
                    val completed = completedCount.incrementAndGet()
                    val event = NetDnsStatEvent(NetDnsStatEvent.Action.REQUEST_FINISH)
                    event.requestId.set(uniqueRequestId)
                    event.source.set(NetDnsStatEvent.Source.DOH)
                    event.server.set(doh.url.host)
                    event.hostname.set(hostname)
                    event.ips.set(records.map { it.address })
                    event.ttls.set(records.map { it.ttl })
                    event.costTime.set(ts2)
                    // A job cancelled after doh.lookup already returned arrives here without an
                    // exception; its answer is dropped and, if it was the last to finish, the
                    // channel is closed.
                    if (isActive) {
                        AppContextHolder.logger
                            .d(TAG, "doLookup success: server:${doh.url}, hostname:$hostname ts:${ts2}ms, result:$records")
                        resultsChannel.trySend(records)
                        event.result.set(CommonEventValue.Result.SUCCESS)
                        event.send()
                    } else {
                        AppContextHolder.logger
                            .d(TAG, "doLookup cancelled: server:${doh.url}, hostname:$hostname")
                        if (completed == this@HttpsDns.dohServers.size) {
                            resultsChannel.close()
                        }
                        event.result.set(CommonEventValue.Result.CANCEL)
                        event.send()
                    }
                } catch (e: Exception) {
                    val ts2 = (System.currentTimeMillis() - ts)
                    val msg = e.cause?.toString() ?: e.toString()
                    AppContextHolder.logger
                        .d(TAG, "doLookup error: server:${doh.url} e: $msg")
                    // Losing jobs cancelled after another server answered are recorded as CANCEL
                    // rather than FAILED.
                    val result = if (e is CancellationException) {
                        CommonEventValue.Result.CANCEL
                    } else {
                        CommonEventValue.Result.FAILED
                    }
                    val event = NetDnsStatEvent(NetDnsStatEvent.Action.REQUEST_FINISH)
                    event.requestId.set(uniqueRequestId)
                    event.source.set(NetDnsStatEvent.Source.DOH)
                    event.server.set(doh.url.host)
                    event.hostname.set(hostname)
                    event.costTime.set(ts2)
                    event.result.set(result)
                    event.errorMsg.set(msg)
                    event.send()

                    if (completedCount.incrementAndGet() == this@HttpsDns.dohServers.size) {
                        resultsChannel.close()
                    }
                }
            }
        }

        // Suspends until a value arrives or the channel is closed after every server finished
        // without sending; a closed, empty channel gives null.
        val result = resultsChannel.receiveCatching().getOrNull()
        return if (result != null) {
            // Stops the slower servers once one has answered, so their results are reported as
            // cancelled.
            jobs.forEach { it.cancel() }
            dnsCache[hostname] = result
            result.map { it.address }
        } else {
            fallbackResolve(hostname, uniqueRequestId, true)
        }
    }

    /**
     * Uses the system resolver and, on UnknownHostException, the address from the host replace
     * map; needStat controls both the event and the fallbackFlags update, so the DoH-disabled path
     * leaves the flags untouched.
     */
    private fun fallbackResolve(hostname: String, requestId: String, needStat: Boolean): List<InetAddress> {
        AppContextHolder.logger.d(TAG, "fallbackResolve, hostname:$hostname")
        val addressList = mutableListOf<InetAddress>()
        val ts = System.currentTimeMillis()
        try {
            val result = Dns.SYSTEM.lookup(hostname)
            addressList.addAll(result)
            if (needStat) {
                fallbackFlags[hostname] = true
                val ts2 = (System.currentTimeMillis() - ts)
                val event = NetDnsStatEvent(NetDnsStatEvent.Action.REQUEST_FINISH)
                event.requestId.set(requestId)
                event.source.set(NetDnsStatEvent.Source.SYSTEM)
                event.hostname.set(hostname)
                event.ips.set(addressList)
                event.costTime.set(ts2)
                event.result.set(CommonEventValue.Result.SUCCESS)
                event.send()
            }
        } catch (e: UnknownHostException) {
            // Without a replacement entry the original exception is rethrown at once, skipping the
            // log and the event.
            val ip = netAntiBanManager.getHostReplaceMap()?.get(hostname) ?: throw e
            val ips = InetAddress.getAllByName(ip)
            if (ips.isNotEmpty()) {
                addressList.addAll(ips)
            }
            AppContextHolder.logger.e(
                TAG,
                "fallbackResolve error, hostname:$hostname, needStat:$needStat, addressList:$addressList, e:$e"
            )
            if (needStat) {
                fallbackFlags[hostname] = false
                val ts2 = (System.currentTimeMillis() - ts)
                val event = NetDnsStatEvent(NetDnsStatEvent.Action.REQUEST_FINISH)
                event.requestId.set(requestId)
                event.source.set(NetDnsStatEvent.Source.SYSTEM)
                event.hostname.set(hostname)
                event.ips.set(addressList)
                event.costTime.set(ts2)
                event.result.set(CommonEventValue.Result.FAILED)
                event.errorMsg.set(e.toString())
                event.send()
            }
            // Only an empty replacement result rethrows; otherwise the replaced addresses are
            // returned even though the system lookup failed.
            if (addressList.isEmpty()) {
                throw e
            }
        }
        return addressList
    }

    /**
     * Blocking entry point required by OkHttp's Dns; the calling thread waits on the holder's
     * latch while the query runs on the IO dispatcher.
     */
    override fun lookup(hostname: String): List<InetAddress> {
        AppContextHolder.logger.d(TAG, "lookup hostname: $hostname, isDoHEnabled: ${isDoHEnabled()}")
        if (!isDoHEnabled() || this.dohServers.isEmpty()) {
            return fallbackResolve(hostname, "", false)
        }
        // Ties together the events of every server queried for this one lookup.
        val uniqueRequestId = UUID.randomUUID().toString()
        // If a previous fallback for this hostname was successful, just use the system default directly.
        if (fallbackFlags[hostname] == true) {
            return fallbackResolve(hostname, uniqueRequestId, true)
        }

        val cachedResult = this.dnsCache[hostname]
        if (cachedResult != null) {
            // Filter for non-expired records from the cache.
            val validCachedRecords = cachedResult.filter { !it.isExpired() }
            val validCachedIps = validCachedRecords.map { it.address }
            // If the filtered list is not empty, it means we have at least one valid IP.
            if (validCachedIps.isNotEmpty()) {
                AppContextHolder.logger.d(TAG, "lookup hit cache for $hostname, found validIps:$validCachedIps")
                return validCachedIps
            } else {
                AppContextHolder.logger.d(TAG, "lookup cache for $hostname is stale(all records expired)")
            }
        }

        // If we reach here, we either have no cache or all cached records are stale.
        // Proceed with the network request.
        var requestHolder = this.inFlightRequests[hostname]

        if (requestHolder == null) {
            AppContextHolder.logger.d(TAG, "lookup new for hostname: $hostname")
            val newHolder = DnsResultHolder()
            // Settles races between callers that both saw null: only the caller whose holder was
            // stored launches the query, the other joins it.
            val existingHolder = this.inFlightRequests.putIfAbsent(hostname, newHolder)
            requestHolder = existingHolder ?: newHolder

            if (existingHolder == null) {
                launch(Dispatcher.io()) {
                    val result = try {
                        Result.success(doLookup(hostname, uniqueRequestId))
                    } catch (e: Exception) {
                        // Cancellation is rethrown so the coroutine ends as cancelled; the
                        // completion handler then stores an UnknownHostException instead.
                        if (e is CancellationException) {
                            throw e
                        }
                        AppContextHolder.logger.e(TAG, "doActualLookup failed for $hostname", e)
                        Result.failure(e)
                    }
                    newHolder.result.set(result)
                }.invokeOnCompletion { cause ->
                    if (cause != null && newHolder.result.get() == null) {
                        newHolder.result.set(Result.failure(UnknownHostException(hostname).apply { initCause(cause) }))
                    }
                    newHolder.latch.countDown()
                    // Removes the entry only if it still maps to this holder, so the next lookup
                    // after completion starts a fresh query.
                    this@HttpsDns.inFlightRequests.remove(hostname, newHolder)
                }
            }
        }

        AppContextHolder.logger.d(TAG, "Joining lookup for hostname: $hostname")
        requestHolder.latch.await()
        val result = requestHolder.result.get()
        AppContextHolder.logger.d(TAG, "Lookup completed for hostname: $hostname, result: $result")
        // A result is always set before the latch opens, so this returns the addresses or rethrows
        // the stored failure to OkHttp.
        return result!!.getOrThrow()
    }

    companion object {
        private const val TAG = "tag_http_dns"
    }
}
