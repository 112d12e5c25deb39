/*
 * Bridge handler for the closeWindow call: asks the web view's callback, when there is one, to
 * close the view, then reports success to the page.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.lanlatix.alrivio.webview.WebViewWrapper
import jscallback.JsCallback
import app.webview.bridge.WebBridgeHandler

/**
 * 关闭web窗口
 */
class CloseWindowJSNativeMethod(private val webView: WebViewWrapper) : WebBridgeHandler<Any, Any?> {
    override val methodName: String = "closeWindow"

    override fun handle(data: Any, callback: JsCallback<Any?>?) {
        webView.getWebViewCallback()?.closeWebView()
        callback?.onSuccess(Any())
    }
}
