/*
 * Handler for "onGameStartLoading" that calls the listener's onGameReady and resolves with a bare
 * object; here the listener cannot be null.
 */
package com.lanlatix.alrivio.zalvovo.method

import app.webview.bridge.WebBridgeHandler
import app.game.bridge.GameNativeListener
import jscallback.JsCallback

class GameStartLoadingJsMethod(
    val listener: GameNativeListener,
) : WebBridgeHandler<Any, Any> {
    override val methodName: String = "onGameStartLoading"

    override fun handle(data: Any, callback: JsCallback<Any>?) {
        listener.onGameReady()
        callback?.resolve(Any())
    }
}
