/*
 * Registers the "onInitNodeView" bridge handler, which passes the received NodeViewData to the
 * listener's setRoomListener, does nothing when the listener is null, and never invokes the
 * callback.
 */
package com.lanlatix.alrivio.zalvovo.method

import app.zalvovo.NodeViewData
import app.game.bridge.GameNativeListener
import app.webview.bridge.WebBridgeHandler
import jscallback.JsCallback

class InitNodeViewMethod(private val nodeView: GameNativeListener?) : WebBridgeHandler<NodeViewData, Any> {
    override val methodName: String get() {
        return "onInitNodeView"
    }
    override fun handle(data: NodeViewData, callback: JsCallback<Any>?) {
        nodeView?.setRoomListener(data)
    }
}
