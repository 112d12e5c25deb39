/*
 * Handles openFullPageWebView by routing the host activity to /web/full_screen, with the page's
 * URL as extra_url. The activity comes from the wrapper's callback. If either is missing, nothing
 * opens, but success is still reported to the page.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.webview.bridge.WebBridgeHandler
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.webview.WebViewWrapper
import jscallback.JsCallback

/**
 * 以全屏模式打开WebView页面的 JS WebView Method。
 *
 * 该方法允许通过指定的URL打开一个全屏的WebView页面。
 */
class OpenFullPageWebViewMethod(private val webView: WebViewWrapper) : WebBridgeHandler<OpenWebPageReq, Any> {

    /**
     * 方法名
     */
    override val methodName = "openFullPageWebView"

    override fun handle(data: OpenWebPageReq, callback: JsCallback<Any>?) {
        webView.getWebViewCallback()
            ?.activity
            ?.let { context ->
                Router.build(context, "/web/full_screen")
                    .withString("extra_url", data.url)
                    .start()
            }
        callback?.onSuccess(Any())
    }
}
