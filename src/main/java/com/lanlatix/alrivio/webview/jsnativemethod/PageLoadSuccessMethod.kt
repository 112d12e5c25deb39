/*
 * Forwards the page's onPageLoadSuccess call to the WebViewWrapper's callback, if one is set. The
 * payload is ignored, and no reply goes back.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.webview.bridge.WebBridgeHandler
import com.lanlatix.alrivio.webview.WebViewWrapper
import jscallback.JsCallback

/**
 * 页面加载成功
 */
class PageLoadSuccessMethod(private val webView: WebViewWrapper) : WebBridgeHandler<Any, Any> {
    /**
     * 方法名
     */
    override val methodName = "onPageLoadSuccess"

    override fun handle(data: Any, callback: JsCallback<Any>?) {
        webView.getWebViewCallback()?.onPageLoadSuccess()
    }
}
