/*
 * Handler for "onGameRecoverFail" that hands the whole failure payload to the listener as a game
 * event, then resolves the callback with a bare object.
 */
package com.lanlatix.alrivio.zalvovo.method

import app.webview.bridge.WebBridgeHandler
import com.lanlatix.alrivio.zalvovo.data.GameRecoverFailData
import app.game.bridge.GameNativeListener
import jscallback.JsCallback

class GameRecoverFailJsMethod(val listener: GameNativeListener?) :
    WebBridgeHandler<GameRecoverFailData, Any> {
    override val methodName: String = "onGameRecoverFail"

    override fun handle(data: GameRecoverFailData, callback: JsCallback<Any>?) {
        listener?.onGameEvent(data)
        callback?.resolve(Any())
    }
}
