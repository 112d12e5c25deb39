package com.lanlatix.frame.network.host

import com.lanlatix.frame.network.ban.data.HostGroup
import com.lanlatix.frame.network.data.HostError

/**
 * Chooses the host for one hostKey; HostManager returns oldHost unchanged when it has nothing to
 * offer.
 */
internal interface HostProvider {
    val hostKey: String

    fun resolveHost(oldHost: String): String
    fun markHostError(host: String, error: HostError)
    fun resetErrorCount(host: String)
    fun clear()
    fun updateHostGroup(group: HostGroup)
}
