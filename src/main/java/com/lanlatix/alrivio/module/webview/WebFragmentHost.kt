package com.lanlatix.alrivio.module.webview

import androidx.fragment.app.FragmentManager
import com.lanlatix.alrivio.webview.BaseWebView
import webbridge.JsBridge
import webcallback.WebFragmentCallback

/**
 * 由 WebViewFragment 实现的宿主接口
 */
interface WebFragmentHost {

    /**
     * Places the fragment into container, using the given fragmentManager, and loads url in it.
     */
    fun replaceAndShow(fragmentManager: FragmentManager, container: Int, url: String)

    /** Loads url now when the fragment is added, else once it is. */
    fun showUrl(url: String)

    fun url(): String

    fun setWebFragmentCallback(webFragmentCallback: WebFragmentCallback?)

    fun setTransparentBg()

    fun setTransparentBgWhenPageFinish()

    fun callNotifyResumeMessage()

    fun getWebView(): BaseWebView?

    fun getJsBridge(name: String): JsBridge?
}
