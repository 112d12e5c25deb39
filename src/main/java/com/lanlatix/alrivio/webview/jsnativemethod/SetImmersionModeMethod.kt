/*
 * Handles setImmersionMode by calling setImmersionMode on the WebViewWrapper's callback when one
 * exists. The payload is ignored, and success is reported either way.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.webview.bridge.WebBridgeHandler
import com.lanlatix.alrivio.webview.WebViewWrapper
import jscallback.JsCallback

/**
 * 设置沉浸模式
 */
class SetImmersionModeMethod(private val webView: WebViewWrapper) :
    WebBridgeHandler<Any, Any> {
    /**
     * 方法名
     */
    override val methodName = "setImmersionMode"

    override fun handle(
        data: Any,
        callback: JsCallback<Any>?
    ) {
        webView.getWebViewCallback()?.setImmersionMode()
        callback?.onSuccess(Any())
    }
}
