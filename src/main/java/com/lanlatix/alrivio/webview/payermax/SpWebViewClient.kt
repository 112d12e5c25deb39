package com.lanlatix.alrivio.webview.payermax

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lanlatix.alrivio.webview.CommonWebViewClient

/**
 * Web view client of a PayerMax payment page. Payment pages hand over to wallet and bank apps
 * through non-http links (intent:, upi:, tez: ...): those open the app that handles them; http(s)
 * links and the page's load events go on to the page's usual client.
 */
class SpWebViewClient(
    private val activity: Activity,
    private val webView: WebView,
    private val defaultClient: CommonWebViewClient?,
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString() ?: return false
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return defaultClient?.shouldOverrideUrlLoading(view, url) ?: false
        }
        return try {
            activity.startActivity(Intent.parseUri(url, Intent.URI_INTENT_SCHEME))
            true
        } catch (e: ActivityNotFoundException) {
            // No app handles the link: the page stays and may offer another way to pay.
            true
        } catch (e: java.net.URISyntaxException) {
            true
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        defaultClient?.onPageStarted(view, url, favicon) ?: super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        defaultClient?.onPageFinished(view, url) ?: super.onPageFinished(view, url)
    }
}
