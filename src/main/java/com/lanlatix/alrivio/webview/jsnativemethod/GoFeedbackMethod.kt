/*
 * Handles goFeedback by opening the feedback screen from the web view's activity, then always
 * reports success to the page.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.webview.bridge.WebBridgeHandler
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.webview.WebViewWrapper
import jscallback.JsCallback

class GoFeedbackMethod(private val webView: WebViewWrapper) : WebBridgeHandler<GoFeedbackReq, Any> {
    override val methodName: String = "goFeedback"

    override fun handle(data: GoFeedbackReq, callback: JsCallback<Any>?) {
        webView.getWebViewCallback()?.activity?.let {
            // The type string is parsed leniently: "3" becomes 3, while "abc" becomes a null
            // extra.
            Router.build(it, "/feedback")
                .putExtra("extra_feedback_type", data.type.toIntOrNull())
                .start()
        }
        // Success is sent even when no activity was found and nothing opened.
        callback?.onSuccess(Any())
    }
}
