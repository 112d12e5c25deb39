/*
 * Handles hideNavigationBar by forwarding to the web view callback when one exists; success is
 * reported whether or not a callback was found.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.lanlatix.alrivio.webview.WebViewWrapper
import jscallback.JsCallback
import app.webview.bridge.WebBridgeHandler

class HideNavigationBarJSNativeMethod(private val webView: WebViewWrapper) : WebBridgeHandler<Any, Any?> {
    override val methodName: String = "hideNavigationBar"

    override fun handle(data: Any, callback: JsCallback<Any?>?) {
        webView.getWebViewCallback()?.hideNavigationBar()
        callback?.onSuccess(Any())
    }
}
