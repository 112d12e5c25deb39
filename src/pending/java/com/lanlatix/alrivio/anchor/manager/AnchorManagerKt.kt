package com.lanlatix.alrivio.anchor.manager

/**
 * Built on first access; default lazy is synchronized, so one shared instance.
 */
private val anchorManagerLazy = lazy { AnchorManager() }

val anchorManager: AnchorManagerApi get() = anchorManagerLazy.value
fun getAnchorManager(): AnchorManagerApi = anchorManager
