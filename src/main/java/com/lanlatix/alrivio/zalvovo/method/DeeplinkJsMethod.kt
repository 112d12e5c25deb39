/*
 * Handler for "onDeeplink" that passes a deeplink from the page to native routing, first closing
 * the current web view for game links unless the link says not to.
 */
package com.lanlatix.alrivio.zalvovo.method

import android.app.Activity
import android.net.Uri
import app.webview.bridge.WebBridgeHandler
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.toQueryMap
import com.lanlatix.alrivio.webview.WebViewWrapper
import app.helpers.DeepLinkRouter
import jscallback.JsCallback

class DeeplinkJsMethod(val webView: WebViewWrapper) : WebBridgeHandler<DeeplinkData, Any> {
    override val methodName: String = "onDeeplink"

    override fun handle(data: DeeplinkData, callback: JsCallback<Any>?) {
        data.deeplink.takeIf { it.isNotEmpty() }?.let {
            // 打开游戏的deeplink默认关闭当前webview, closePrev=false时不关闭
            if (it.startsWith("openGame")) {
                // A missing or non-boolean closePrev counts as true, so openGame?closePrev=yes
                // still closes; only the exact text "false" keeps the web view open.
                val isClose = Uri.parse(it).toQueryMap()["closePrev"]?.toBooleanStrictOrNull() ?: true
                if (isClose) {
                    webView.getWebViewCallback()?.closeWebView()
                }
            }
        }
        // Routing runs even for an empty deeplink, since only the close step checks isNotEmpty;
        // with no top activity nothing is opened.
        val topActivity: Activity? = AppUtil.topActivity()
        if (topActivity != null) {
            DeepLinkRouter.openLink(topActivity, data.deeplink)
        }
    }
}
