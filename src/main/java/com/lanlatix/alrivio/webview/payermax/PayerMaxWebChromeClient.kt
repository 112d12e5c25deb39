package com.lanlatix.alrivio.webview.payermax

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.lanlatix.alrivio.webview.CommonWebChromeClient
import com.ushareit.easysdk.web.util.SPWebHelper

/**
 * Chrome client of a PayerMax payment page: progress, title and file choosing go on to the page's
 * usual client, so the fragment keeps its progress bar and title while the payment SDK drives the
 * page.
 */
class PayerMaxWebChromeClient(
    private val webHelper: SPWebHelper,
    private val defaultClient: CommonWebChromeClient?,
) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        defaultClient?.onProgressChanged(view, newProgress) ?: super.onProgressChanged(view, newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        defaultClient?.onReceivedTitle(view, title) ?: super.onReceivedTitle(view, title)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        return defaultClient?.onShowFileChooser(webView, filePathCallback, fileChooserParams)
            ?: super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
    }
}
