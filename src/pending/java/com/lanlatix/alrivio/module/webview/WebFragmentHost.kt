package com.lanlatix.alrivio.module.webview

import androidx.fragment.app.FragmentManager
import callback.WebViewCallback

/**
 * 由 WebViewFragment 实现的宿主接口
 */
interface WebFragmentHost {

    /**
     * Places the fragment into container under tag, using the given fragmentManager.
     */
    fun replaceAndShow(fragmentManager: FragmentManager, container: Int, tag: String)

    fun setWebFragmentCallback(callback: WebViewCallback?)

    fun setTransparentBg()

    fun callNotifyResumeMessage()
}
