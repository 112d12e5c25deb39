/*
 * Handler for "onGameStart" that tells the listener the game started and resolves the callback
 * with 0, whatever payload arrives.
 */
package com.lanlatix.alrivio.zalvovo.method

import app.webview.bridge.WebBridgeHandler
import app.game.bridge.GameNativeListener
import jscallback.JsCallback

class GameStartJsMethod(val listener: GameNativeListener?) : WebBridgeHandler<Any, Any> {
    override val methodName: String = "onGameStart"

    override fun handle(data: Any, callback: JsCallback<Any>?) {
        listener?.onGameStart()
        callback?.resolve(0)
    }
}
