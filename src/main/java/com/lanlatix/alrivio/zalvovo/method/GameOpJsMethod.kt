/*
 * Handler for "onGameOp" that forwards the page's game operation to the listener and acknowledges
 * it, but only while the host page is active.
 */
package com.lanlatix.alrivio.zalvovo.method

import app.webview.bridge.WebBridgeHandler
import com.lanlatix.alrivio.webview.WebViewWrapper
import app.game.bridge.GameNativeListener
import gamedata.GameOpRequest
import jscallback.JsCallback

class GameOpJsMethod(
    val listener: GameNativeListener?,
    val webView: WebViewWrapper
) : WebBridgeHandler<GameOpRequest, Any> {
    override val methodName: String = "onGameOp"

    override fun handle(data: GameOpRequest, callback: JsCallback<Any>?) {
        // 宿主页面活跃时才处理游戏操作
        webView.getWebViewCallback()?.takeIf { it.isHostActive() }?.let {
            // Returning here leaves the call unanswered, as does an inactive host or a missing web
            // view callback.
            val opData = data.opData ?: return
            listener?.onGameOperation(opData)
            callback?.resolve(Any())
        }
    }
}
