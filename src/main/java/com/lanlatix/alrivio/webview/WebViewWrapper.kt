/*
 * Abstracts a WebView host: it exposes the view, its current, original and requested urls, url
 * loading and script evaluation, and hooks for url-loading decisions and url changes.
 */
package com.lanlatix.alrivio.webview

import android.webkit.ValueCallback
import android.webkit.WebView
import webcallback.WebViewCallback

interface WebViewWrapper {

    val webView: WebView

    fun getUrl(): String?

    fun getOriginalUrl(): String?

    fun getLoadUrl(): String?

    /**
     * 加载 url
     */
    fun loadUrl(url: String)

    fun handleUrlLoading(url: String): Boolean

    fun getWebViewCallback(): WebViewCallback?

    fun onUrlChanged(loadUrl: String)

    fun evaluateJavascript(script: String, callback: ValueCallback<String>?)

}
