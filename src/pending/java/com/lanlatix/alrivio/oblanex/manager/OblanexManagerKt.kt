package com.lanlatix.alrivio.oblanex.manager

/**
 * Built on first access to oblanexManager; the default lazy is synchronized, so every caller
 * shares one instance.
 */
internal val oblanexManagerLazy = lazy { OblanexManager() }

val oblanexManager: OblanexGameService
    get() = oblanexManagerLazy.value
