/*
 * Hosts web content and forwards links clicked in the page, as reported through the JavaScript
 * bridge, to an optional callback.
 */
package com.lanlatix.alrivio.youtube.view.add

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.webview.BaseWebView
import webbridge.JsBridge
import videolink.AddVideoCallback
import videolink.VideoLinkBridge
import videolink.VideoLinkListener

class AddVideoWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseWebView(context, attrs, defStyleAttr) {

    var callback: AddVideoCallback? = null

    override fun setupWebViewClient() {

    }

    override fun setupChromeClient() {

    }

    override fun createDefaultBridge(): JsBridge {
        return VideoLinkBridge(object :VideoLinkListener(){
            override fun onLinkClick(link: String) {
                super.onLinkClick(link)
                // The callback is read at click time, so it can be set after the bridge is
                // created; with no callback the link reaches only the base listener.
                callback?.onVideoLinkClick(link)
            }
        })
    }

    override fun onUrlChanged(soundName: String) {

    }
}
