package com.lanlatix.alrivio.webview.jsnativemethod

import app.webview.bridge.WebBridgeHandler
import com.lanlatix.alrivio.webview.WebViewWrapper
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse
import com.lanlatix.frame.router.Router
import jscallback.JsCallback

/**
 * JS "openPage": opens the app page (a route, with its query parameters as extras) that the page
 * names, from the page's activity. CLIENT_ERROR when there is no activity or no page of that name.
 */
class OpenPageMethod(private val webView: WebViewWrapper) : WebBridgeHandler<OpenWebPageReq, Any> {
    override val methodName: String = "openPage"

    override fun handle(data: OpenWebPageReq, callback: JsCallback<Any>?) {
        val activity = webView.getWebViewCallback()?.activity
        if (activity != null && Router.start(Router.build(activity, data.url))) {
            callback?.onSuccess(Any())
        } else {
            callback?.onError(JSResponse.JSError.CLIENT_ERROR)
        }
    }
}
