package com.lanlatix.alrivio.oblanex.manager

/**
 * Built on the first getOblanexManager() call; the default lazy is synchronized, so every caller
 * shares one instance.
 */
internal val oblanexManagerLazy = lazy { OblanexManager() }

fun getOblanexManager(): OblanexGameService = oblanexManagerLazy.value
