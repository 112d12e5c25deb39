/*
 * Builds managers from a filter and registers the factory that the shared manager instance uses on
 * its first read.
 */
package com.lanlatix.alrivio.webview.jsbridge.manager

/**
 * JSBridge管理器
 */
object JSBridgeManagers {

@Synchronized
fun create(
    config: JSBridgeFilter
) : JSBridgeManager {
    return JSBridgeManager(config)
}

/**
 * 设置JSBridge管理器构建者
 */
fun setInitiator(initiator: () -> JSBridgeManager) {
    JSBridgeManager.initiator = initiator
}
}
