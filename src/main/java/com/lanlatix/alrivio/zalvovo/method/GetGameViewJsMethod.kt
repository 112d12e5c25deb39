/*
 * Handler for "onGetGameView" that hands the listener a callback instead of answering at once, so
 * the page's reply waits until the listener reports the game view data or an error code.
 */
package com.lanlatix.alrivio.zalvovo.method

import app.webview.bridge.WebBridgeHandler
import com.lanlatix.frame.game.GameCallback
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse
import app.game.bridge.GameNativeListener
import app.zalvovo.CocosWindowViewData
import jscallback.JsCallback

class GetGameViewJsMethod(
    val listener: GameNativeListener?,
    val onGameInit: () -> Unit
) : WebBridgeHandler<Any, CocosWindowViewData> {
    override val methodName: String = "onGetGameView"

    override fun handle(data: Any, callback: JsCallback<CocosWindowViewData>?) {
        listener?.setResultList(object : GameCallback<CocosWindowViewData> {
            override fun onSuccess(data: CocosWindowViewData) {
                callback?.resolve(data)
                // onGameInit runs only after the page has received the view data; the error path
                // never runs it.
                onGameInit.invoke()
            }

            override fun onError(code: Int) {
                // The numeric code is dropped; the page sees only a generic client error.
                callback?.reject(JSResponse.JSError.CLIENT_ERROR)
            }
        })
    }
}
