/*
 * Resolves hostnames for OkHttp, using the per-host replacement address from NetAntiBanApi in two
 * cases: the host was flagged by markConnectionReset within the last 30 minutes, or the system
 * resolver throws UnknownHostException. Flags live in two concurrent collections, a key set and a
 * timestamp map; markConnectionReset fills both and isResetMarked clears both once a flag has
 * expired. Expiry is checked only when a lookup happens, so stale flags stay in memory until that
 * host is looked up again. Exceptions from the system resolver other than UnknownHostException
 * propagate unchanged.
 */
package com.lanlatix.frame.network.dns

import app.AppHolder
import com.lanlatix.frame.network.ban.NetAntiBanApi
import okhttp3.Dns
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap

/**
 * 增强版HTTP DNS实现
 * 1. 处理连接重置场景，当遇到网络连接重置时直接使用IP而不是域名
 * 2. 系统解析失败时，回退到直接IP
 */
class EnhancedHttpDns(private val netAntiBanManager: NetAntiBanApi) : Dns {
    /**
     * RESET_MARK_EXPIRE_TIME is 30 × 60 × 1000 = 1,800,000 ms; because the check uses <=, a mark
     * exactly that old still counts as valid.
     */
    companion object {
        // 连接重置标记的有效期（30分钟）
        private const val RESET_MARK_EXPIRE_TIME = 30 * 60 * 1000L
    }

    // 存储发生连接重置的域名列表
    private val resetHosts = ConcurrentHashMap.newKeySet<String>()

    // 存储主机重置标记的时间戳
    private val resetTimes = ConcurrentHashMap<String, Long>()

    /**
     * 检查主机是否有重置标记，并且标记是否在有效期内
     */
    private fun isResetMarked(hostname: String): Boolean {
        // 检查是否有重置标记
        if (!resetHosts.contains(hostname)) return false

        // 获取标记时间
        val resetTime = resetTimes[hostname] ?: return false

        // 检查标记是否在有效期内
        val isValid = System.currentTimeMillis() - resetTime <= RESET_MARK_EXPIRE_TIME

        // 如果标记已过期，清除标记
        if (!isValid) {
            // Both collections are cleared together, so a later markConnectionReset starts a fresh
            // 30-minute window.
            resetHosts.remove(hostname)
            resetTimes.remove(hostname)
            AppHolder.logger().i("tag_http_dns", "EnhancedHttpDns, removed reset mark for host (expired): $hostname")
        }

        return isValid
    }

    /**
     * 标记主机的连接重置状态
     */
    fun markConnectionReset(hostname: String) {
        // The set is written before the timestamp; a concurrent isResetMarked between the two
        // writes finds no time and returns false for that call.
        resetHosts.add(hostname)
        resetTimes[hostname] = System.currentTimeMillis()
        AppHolder.logger().e("tag_http_dns", "EnhancedHttpDns, marked host as connection-reset: $hostname")
    }

    override fun lookup(hostname: String): List<InetAddress> {
        val addresses = mutableListOf<InetAddress>()

        // 检查主机是否有重置标记
        val hasResetMark = isResetMarked(hostname)

        // The catch below handles only UnknownHostException, including one thrown by the system
        // lookup after the reset path fell through.
        try {
            // 如果主机有重置标记，优先使用直接IP
            if (hasResetMark) {
                // 检查是否有直接IP映射
                val directIp = netAntiBanManager.getHostReplaceMap()?.get(hostname)

                // A missing or empty mapping skips straight to the system lookup below.
                if (!directIp.isNullOrEmpty()) {
                    if (AppHolder.isDebug()) {
                        AppHolder.logger().d("tag_http_dns", "EnhancedHttpDns, using direct IP for reset-prone host: $hostname -> $directIp")
                    }
                        try {
                            // 尝试解析IP地址
                            val inetAddresses = InetAddress.getAllByName(directIp)
                            if (inetAddresses.isNotEmpty()) {
                                addresses.addAll(inetAddresses)
                                return addresses
                            }
                        } catch (ex: Exception) {
                            // The error is only logged; control continues to the system lookup
                            // below, still inside the outer try.
                            AppHolder.logger().e("tag_http_dns", "EnhancedHttpDns, failed to resolve direct IP: $directIp for host: $hostname", ex)
                        }
                }
            }

            // 1. 先尝试系统DNS解析
            addresses.addAll(Dns.SYSTEM.lookup(hostname))
            return addresses
        } catch (e: UnknownHostException) {
            // 2. 系统解析失败时，尝试使用直接IP
            val directIp = netAntiBanManager.getHostReplaceMap()?.get(hostname)

            // This repeats the reset-path lookup, so for a reset-marked host whose replacement
            // already failed, the same replacement is resolved a second time before the original
            // exception is rethrown.
            if (!directIp.isNullOrEmpty()) {
                try {
                    // 尝试解析IP地址
                    val inetAddresses = InetAddress.getAllByName(directIp)
                    if (inetAddresses.isNotEmpty()) {
                        addresses.addAll(inetAddresses)
                        if (AppHolder.isDebug()) {
                            AppHolder.logger().d("tag_http_dns", "EnhancedHttpDns, fallback to direct IP for UnknownHostException: $hostname -> $directIp")
                        }
                        return addresses
                    }
                } catch (ex: Exception) {
                    AppHolder.logger().e("tag_http_dns", "EnhancedHttpDns, failed to resolve fallback IP: $directIp for host: $hostname", ex)
                }
            }

            // 所有解析方式都失败，抛出原始异常
            throw e
        }
    }
}
