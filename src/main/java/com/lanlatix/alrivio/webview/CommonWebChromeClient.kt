/*
 * Passes chrome events from the WebView to the wrapper's callback and to a media picker. JS alerts
 * carrying an out-of-memory abort are swallowed, reported as a render-error stat and forwarded to
 * the callback. Progress and title updates reach the callback only while the host is active. File
 * chooser requests are served by whatever picker was last given to setMediaPicker, so it has to be
 * set before the page asks for a file.
 */
package com.lanlatix.alrivio.webview

import android.net.Uri
import android.util.Log
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.lanlatix.alrivio.imageselect.util.MediaPicker
import com.lanlatix.alrivio.webview.stat.WebViewStatEvent
import com.lanlatix.alrivio.webview.util.ResponseUtil

class CommonWebChromeClient(private val webView: WebViewWrapper) : WebChromeClient() {

    private var mediaPicker: MediaPicker? = null

    fun setMediaPicker(mediaPicker: MediaPicker?) {
        this.mediaPicker = mediaPicker
    }

    override fun onJsAlert(
        view: WebView,
        url: String,
        message: String,
        result: JsResult
    ): Boolean {
        if (message.contains("abort(\"OOM\")")) {
            // The page ran out of memory: report it instead of showing the alert
            Log.e("tag_web_view", "onJsAlert: $message")
            WebViewStatEvent(WebViewStatEvent.Action.RENDER_ERROR).apply {
                webUrl().set(webView.getUrl())
                renderError().set(WebViewStatEvent.RenderError.OOM)
                errorMsg().set(message)
            }.send()
            webView.getWebViewCallback()?.onRenderProcessOOM(message)
            // Returning true claims the alert, so the WebView shows no dialog of its own.
            return true
        }
        return super.onJsAlert(view, url, message, result)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // The `!= true` test treats a missing callback the same as an inactive host.
        if (webView.getWebViewCallback()?.isHostActive() != true) return
        webView.getWebViewCallback()?.onProgressChanged(newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        if (webView.getWebViewCallback()?.isHostActive() != true) return
        // The title is replaced by an empty string, not null, when shouldHideTitle accepts the
        // page's current url.
        val newTitle = if (ResponseUtil.shouldHideTitle(view?.url)) "" else title
        webView.getWebViewCallback()?.setTitle(newTitle)
    }

    override fun onShowFileChooser(
        webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        mediaPicker?.setOnMediaPicked {
            // Only the first picked item is used, and only if it has a file path. Otherwise null
            // is passed, which the WebView treats as a cancelled chooser.
            val value = it.firstOrNull()?.takeIf { !it.filePath.isNullOrEmpty() }
                ?.uri
                ?.let { arrayOf(it) }
            filePathCallback?.onReceiveValue(value)
        }
        val mimeTypes = mutableListOf<String>()
        fileChooserParams?.acceptTypes?.forEach { mimeTypes.add(it) }
        val supportImage = mimeTypes.contains("image/*")
        val supportVideo = mimeTypes.contains("video/*")
        if (supportImage && supportVideo) {
            mediaPicker?.selectAll()
        } else if (supportVideo) {
            mediaPicker?.selectVideos()
        } else {
            mediaPicker?.selectImages()
        }
        // Returning true tells the WebView that this client will answer through filePathCallback.
        return true
    }
}
