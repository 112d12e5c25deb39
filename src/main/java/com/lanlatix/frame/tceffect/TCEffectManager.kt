package com.lanlatix.frame.tceffect

import com.tencent.xmagic.auth.Auth

/** Gives backup hosts for the TC effect SDK's licence and resource requests. */
fun interface HostResolver {
    /** A backup host for [host], or null to keep it. */
    fun resolve(host: String): String?
}

/**
 * Whether effects may play through Tencent's TC effect player (TC and VAP mp4s, .tcmp4 files):
 * only when its SDK holds a valid licence. Otherwise WeAnimView plays them with its VAP and MP4
 * players.
 */
object TCEffectManager {
    var hostResolver: HostResolver? = null
        private set

    fun setHostResolver(resolver: HostResolver) {
        hostResolver = resolver
    }

    fun isSupported(): Boolean = Auth.isAuthorized()

    fun isEnabled(): Boolean = isSupported()

    fun canUse(): Boolean = isSupported()
}
