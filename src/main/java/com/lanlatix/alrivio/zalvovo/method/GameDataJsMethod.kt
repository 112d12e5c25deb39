/*
 * Handler for "onGameData" that forwards the request's info to the listener; a request without
 * info is dropped, and the callback is never answered.
 */
package com.lanlatix.alrivio.zalvovo.method

import app.webview.bridge.WebBridgeHandler
import app.game.bridge.GameNativeListener
import gamedata.GameInfoRequest
import jscallback.JsCallback

class GameDataJsMethod(val listener: GameNativeListener?) :
    WebBridgeHandler<GameInfoRequest, Any> {
    override val methodName: String = "onGameData"

    override fun handle(data: GameInfoRequest, callback: JsCallback<Any>?) {
        val info = data.info ?: return
        listener?.onGameData(info)
    }
}
