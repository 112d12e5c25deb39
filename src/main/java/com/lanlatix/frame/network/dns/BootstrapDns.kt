/*
 * Resolves hostnames for OkHttp from a fixed map of hostname to IP strings first, and uses the
 * platform resolver when the map has no entry, gives an empty list, or an entry fails to parse.
 * Failures of the fixed map are logged and swallowed, while failures of the system resolver are
 * logged and rethrown so OkHttp still sees them.
 */
package com.lanlatix.frame.network.dns

import app.AppHolder
import okhttp3.Dns
import java.net.InetAddress
import java.net.UnknownHostException

class BootstrapDns(private val bootstrapIps: Map<String, List<String>>) : Dns {
    override fun lookup(hostname: String): List<InetAddress> {
        AppHolder.logger().d("tag_http_dns_bootstrap", "[Bootstrap] lookup hostname: $hostname")
        val ips = resolveBootstrapIps(hostname)
        if (!ips.isNullOrEmpty()) return ips
        AppHolder.logger().d("tag_http_dns_bootstrap", "[Bootstrap] lookup fallback to system hostname: $hostname")
        return resolveSystemIps(hostname)
    }

    private fun resolveBootstrapIps(hostname: String): List<InetAddress>? {
        return try {
            // The try covers the whole mapping, so one unparseable entry throws and discards every
            // address for that host, not just the bad one.
            bootstrapIps[hostname]?.mapNotNull { InetAddress.getByName(it) }
        } catch (e: Exception) {
            val defaultMessage = "[Bootstrap] Failed to resolve bootstrap IPs for $hostname"
            when (e) {
                is UnknownHostException -> AppHolder.logger().e("tag_http_dns_bootstrap", defaultMessage, e)
                else -> AppHolder.logger().d("tag_http_dns_bootstrap", defaultMessage)
            }
            // Returning null makes lookup fall through to the system resolver.
            null
        }
    }

    private fun resolveSystemIps(hostname: String): List<InetAddress> {
        return try {
            Dns.SYSTEM.lookup(hostname)
        } catch (e: Exception) {
            AppHolder.logger().e("tag_http_dns_bootstrap", "[Bootstrap] Failed to resolve system IPs for $hostname", e)
            throw e
        }
    }
}
