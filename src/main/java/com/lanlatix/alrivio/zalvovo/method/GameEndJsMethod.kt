/*
 * Handler for "onGameEnd" that ignores its payload and tells the listener the game exited, without
 * answering the callback.
 */
package com.lanlatix.alrivio.zalvovo.method

import app.webview.bridge.WebBridgeHandler
import app.game.bridge.GameNativeListener
import jscallback.JsCallback

class GameEndJsMethod(val listener: GameNativeListener?) : WebBridgeHandler<Any, Any> {
    override val methodName: String = "onGameEnd"

    override fun handle(data: Any, callback: JsCallback<Any>?) {
        listener?.onGameExit()
    }
}
