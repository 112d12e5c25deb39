/*
 * Contract for mapping a host key to a concrete host and feeding failures back; recordError is a
 * default that simply forwards to markHostError.
 */
package com.lanlatix.frame.network.host

import com.lanlatix.frame.network.ban.data.HostGroup
import com.lanlatix.frame.network.data.HostError

interface HostProvider {
    val hostKey: String

    fun resolveHost(oldHost: String): String
    fun markHostError(host: String, error: HostError)
    fun recordError(host: String, error: HostError) = markHostError(host, error)
    fun resetErrorCount(host: String)
    fun clear()
    fun updateHostGroup(group: HostGroup)
}
