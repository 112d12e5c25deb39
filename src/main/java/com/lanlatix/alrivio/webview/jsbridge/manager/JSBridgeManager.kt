/*
 * Wraps a filter and forwards each filter call to it.
 */
package com.lanlatix.alrivio.webview.jsbridge.manager

class JSBridgeManager(
    val config: JSBridgeFilter
) : JSBridgeFilter by config {

    companion object {
        var initiator: (() -> JSBridgeManager)? = null
        /**
         * The first read calls initiator, which must already be set or the !! throws; later
         * changes to initiator are not seen.
         */
        val instance: JSBridgeFilter by lazy {
            initiator!!()
        }
    }
}
