/*
 * Stand-in for SHAREit's easy-SDK web helper (a payment SDK, not served by any registry): it
 * prepares a web view for a PayerMax payment page by putting the page's chrome and web view
 * clients on it. The SDK's own payment UI (file and permission requests of the page) is not here,
 * so activity and permission results reach nothing.
 */
package com.ushareit.easysdk.web.util

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

class SPWebHelper {
    fun initWebView(
        application: Application,
        activity: Activity,
        webView: WebView,
        webChromeClient: WebChromeClient,
        webViewClient: WebViewClient,
    ) {
        webView.webChromeClient = webChromeClient
        webView.webViewClient = webViewClient
    }

    /** True when the result was one of the SDK's own requests (never, in this stand-in). */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false

    /** True when the result was one of the SDK's own requests (never, in this stand-in). */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean =
        false
}
