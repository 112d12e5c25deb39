/*
 * Creates a new WebViewFragment on each call, exposing it only as WebFragmentHost.
 */
package com.lanlatix.alrivio.module.webview

import com.lanlatix.alrivio.webview.WebViewFragment

class WebViewFragmentFactory {

    /**
     * 创建 WebViewFragment
     */
    fun create(): WebFragmentHost {
        return WebViewFragment()
    }
}
