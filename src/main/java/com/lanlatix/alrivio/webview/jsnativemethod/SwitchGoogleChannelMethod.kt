/*
 * Handles switchGoogleChannel by routing from the web view's activity to the Google wallet screen,
 * without reading the request data.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.webview.bridge.WebBridgeHandler
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.webview.WebViewWrapper
import jscallback.JsCallback

class SwitchGoogleChannelMethod(private val webView: WebViewWrapper) : WebBridgeHandler<Any, Any> {
    override val methodName: String = "switchGoogleChannel"

    override fun handle(data: Any, callback: JsCallback<Any>?) {
        webView.getWebViewCallback()?.activity?.let {
            Router.build(it, "/google_wallet").start()
        }
        // Success is returned even if the route was skipped for lack of an activity.
        callback?.onSuccess(Any())
    }
}
