/*
 * Handles setNavigationBarMode by turning the request's mode into a NavigationBarMode and passing
 * it to the wrapper's callback.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.webview.bridge.WebBridgeHandler
import com.lanlatix.alrivio.webview.WebViewWrapper
import com.lanlatix.alrivio.webview.constant.NavigationBarMode
import jscallback.JsCallback

/**
 * 设置底部导航栏的显示
 */
class SetNavigationBarModeMethod(private val webView: WebViewWrapper) : WebBridgeHandler<SetNavigationBarModeReq, Any> {

    /**
     * js调native方法名
     */
    override val methodName = "setNavigationBarMode"

    override fun handle(data: SetNavigationBarModeReq, callback: JsCallback<Any>?) {
        webView.getWebViewCallback()?.setNavigationBarMode(NavigationBarMode.fromValue(data.mode))
        // Success is sent even when no callback is set and the mode is dropped.
        callback?.onSuccess(Any())
    }
}
