/*
 * Supplies one process-wide HostReplaceManager, creating HostReplaceManagerImpl on first request
 * and reusing it afterwards.
 */
package com.lanlatix.alrivio.network.host

import com.lanlatix.alrivio.network.host.HostReplaceManager
import modules.base.app.network.host.HostReplaceManagerImpl

/**
 * Kotlin's default lazy mode is synchronized, so concurrent first calls create only one instance.
 */
val hostReplaceManagerLazy = lazy<HostReplaceManager> { HostReplaceManagerImpl() }

fun getHostReplaceManager(): HostReplaceManager {
    return hostReplaceManagerLazy.value
}
