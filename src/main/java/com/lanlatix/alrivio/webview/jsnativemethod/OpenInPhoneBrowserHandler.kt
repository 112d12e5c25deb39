/*
 * Lets a web page open a URL outside the WebView by firing an ACTION_VIEW intent from the activity
 * that hosts the wrapped WebView.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import android.content.Intent
import android.net.Uri
import app.webview.bridge.WebBridgeHandler
import com.lanlatix.alrivio.webview.WebViewWrapper
import jscallback.JsCallback

class OpenInPhoneBrowserHandler(
    private val webView: WebViewWrapper
) : WebBridgeHandler<OpenWebPageReq, Any> {

    override val methodName: String
        get() = "openInPhoneBrowser"

    override fun handle(data: OpenWebPageReq, callback: JsCallback<Any>?) {
        val activity = webView.getWebViewCallback()?.activity
        // Without a host activity no intent is fired, and any exception from parsing the URL or
        // starting the activity is swallowed.
        if (activity != null) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data.url))
                activity.startActivity(intent)
            } catch (e: Exception) {
                // ignore
            }
        }
        // Success is reported even when no activity was found or the launch failed.
        callback?.success(Any())
    }
}
