package com.lanlatix.alrivio.anchor.manager

/**
 * Built on first access; default lazy is synchronized, so one shared instance.
 */
private val anchorManagerLazy = lazy { AnchorManager() }

@get:JvmName("anchorManagerInstance")
val anchorManager: AnchorManagerApi get() = anchorManagerLazy.value
fun getAnchorManager(): AnchorManagerApi = anchorManager
