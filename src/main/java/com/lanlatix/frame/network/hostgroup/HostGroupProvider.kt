/*
 * Declares how callers get host providers, a group's host addresses and replacement hosts, and
 * reset that state.
 */
package com.lanlatix.frame.network.hostgroup

import com.lanlatix.frame.network.host.HostProvider

interface HostGroupProvider {
    fun getDefaultHostManager(): HostProvider
    fun getHostManager(originalHost: String): HostProvider
    fun getHostAddresses(host: String): List<String>?
    fun clear()
    /**
     * HostGroupManager returns oldHost unchanged when no non-empty replacement is stored for it.
     */
    fun getReplaceHost(oldHost: String): String
}
