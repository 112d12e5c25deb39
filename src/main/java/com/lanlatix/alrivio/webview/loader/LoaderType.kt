package com.lanlatix.alrivio.webview.loader

/**
 * How WebView resources are loaded; type is the value reported in WebViewStatEvent.
 */
enum class LoaderType(val type: String) {
    NORMAL("normal"),
    OKHTTP("okhttp")
}
