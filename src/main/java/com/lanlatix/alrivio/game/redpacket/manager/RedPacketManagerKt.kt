package com.lanlatix.alrivio.game.redpacket.manager

/**
 * The default lazy is synchronized, so concurrent first calls still build one RedPacketManager.
 * Building it subscribes to the push URIs, so no push is handled before the first
 * redPacketManager read.
 */
private val redPacketManagerLazy = lazy<RedPacketService> { RedPacketManager() }

val redPacketManager: RedPacketService get() = redPacketManagerLazy.value
