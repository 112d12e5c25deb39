/*
 * Drives page loading for a wrapped WebView and records stats for it. onPageStarted opens a LOAD
 * event timed from that moment. onPageFinished, onPageLoadCancelled or reportLoadError sends that
 * event and then clears it, so at most one load event is pending. Network, SSL and renderer
 * failures are sent as separate stat events and, mostly only while the host is active, forwarded
 * to the wrapper's callback. Resource requests go first to webResourceLoader, non-http links are
 * launched as intents, and the isCancelled flag is copied into each event this client sends.
 */
package com.lanlatix.alrivio.webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.SystemClock
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import app.log.Logger
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.normalizeUrl
import com.lanlatix.frame.util.toStatUrl
import com.lanlatix.alrivio.webview.loader.ResourceRequest
import com.lanlatix.alrivio.webview.loader.WebResourceErrorTracker
import com.lanlatix.alrivio.webview.loader.webResourceLoader
import com.lanlatix.alrivio.webview.stat.WebViewStatEvent
import com.lanlatix.alrivio.webview.util.SSLErrorHandleUtil

open class CommonWebViewClient(
    val webView: WebViewWrapper
) : WebViewClient() {

    /**
     * The pending LOAD event; it is null when no tracked load is in progress.
     */
    private var statEvent: WebViewStatEvent? = null
    /**
     * Uses elapsedRealtime, so costTime is not affected by changes to the wall clock.
     */
    private var loadStartTime = 0L
    /**
     * Only recorded into stat events here; nothing in this class stops a load because of it.
     */
    internal var isCancelled = false

    fun setCancelled(cancelled: Boolean) {
        this.isCancelled = cancelled
    }

    fun getCancelled() = isCancelled

    /**
     * Returns false when either url is null or empty. Errors reach the callback only when the
     * failing url normalizes to the url the wrapper was asked to load.
     */
    fun isSameAsLoadUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val loadUrl = webView.getLoadUrl()
        if (loadUrl.isNullOrEmpty()) return false
        return normalizeUrl(url) == normalizeUrl(loadUrl)
    }

    /**
     * Sends the pending event with CANCEL and the elapsed time. If no load is pending, nothing is
     * sent.
     */
    fun onPageLoadCancelled(view: WebView, url: String?) {
        Logger.i("tag_web_view_load_flow", "page load back, url:$url")
        statEvent?.apply {
            costTime().set(SystemClock.elapsedRealtime() - loadStartTime)
            result().set(CommonEventValue.Result.CANCEL)
            cancelled().set(isCancelled)
        }?.send()
        statEvent = null
    }

    /**
     * Closes the pending load as FAILED without a costTime. It then always sends a separate ERROR
     * event, even when no load was pending.
     */
    fun reportLoadError(url: String?, failingUrl: String?, errorCode: Int, description: String?) {
        statEvent?.apply {
            errorCode().set(errorCode)
            errorMsg().set(description)
            failingUrl().set(failingUrl.toStatUrl())
            result().set(CommonEventValue.Result.FAILED)
            cancelled().set(isCancelled)
        }?.send()
        statEvent = null
        WebViewStatEvent(WebViewStatEvent.Action.ERROR).apply {
            failingUrl().set(failingUrl.toStatUrl())
            errorCode().set(errorCode)
            errorMsg().set(description)
            webUrl().set(url)
            cancelled().set(isCancelled)
        }.send()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // When the host is inactive, nothing is logged or sent and any pending event is left in
        // place.
        if (webView.getWebViewCallback()?.isHostActive() != true) return
        Logger.i("tag_web_view_load_flow", "page load finished, url:$url")
        // The result keeps the SUCCESS value set in onPageStarted.
        statEvent?.apply {
            costTime().set(SystemClock.elapsedRealtime() - loadStartTime)
            cancelled().set(isCancelled)
        }?.send()
        statEvent = null
        webView.getWebViewCallback()?.onPageFinished(url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        Logger.i("tag_web_view_load_flow", "page load start, url:$url")
        // The start is logged before the host check. With an inactive host, no event is created
        // and the callback is not told.
        if (webView.getWebViewCallback()?.isHostActive() != true) return
        loadStartTime = SystemClock.elapsedRealtime()
        // A new start replaces any pending event without sending it.
        statEvent = WebViewStatEvent(WebViewStatEvent.Action.LOAD).apply {
            url().set(url)
            result().set(CommonEventValue.Result.SUCCESS)
            userAgent().set(webView.webView.settings.userAgentString)
            cancelled().set(isCancelled)
        }
        webView.getWebViewCallback()?.onPageStarted(url, favicon)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        val failingUrl = request?.url?.toString()
        val errorCode = error?.errorCode ?: 0
        val errorMsg = error?.description?.toString()
        // A null request is treated as a main-frame failure. Sub-resource failures only go to the
        // tracker, with no stat event and no callback.
        if (request != null && !request.isForMainFrame && failingUrl != null) {
            // Sub-resource load failure
            WebResourceErrorTracker.recordError(failingUrl, errorMsg)
            return
        }
        val hostActive = webView.getWebViewCallback()?.isHostActive()
        // The stat below is reported whether or not the callback was told.
        if (hostActive == true && isSameAsLoadUrl(failingUrl)) {
            webView.getWebViewCallback()?.onReceivedError(failingUrl, errorCode, errorMsg)
        }
        // Null values become empty strings before they are reported.
        reportLoadError(view?.url ?: "", failingUrl ?: "", errorCode, errorMsg ?: "")
        Logger.e(
            "tag_web_view",
            "onReceivedError," +
                    " webUrl:${view?.url}, failingUrl:$failingUrl, errorCode:$errorCode, description:$errorMsg"
        )
    }

    /**
     * With an active host and a FragmentActivity on top, a dialog lets the user either proceed or
     * fall back to default handling, which cancels the load and forwards to the callback. In every
     * other case the load is cancelled.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        val hostActive = webView.getWebViewCallback()?.isHostActive()
        if (hostActive == true) {
            val activity = AppUtil.getTopActivity()
            if (activity is FragmentActivity && activity.supportFragmentManager != null) {
                SSLErrorHandleUtil.createDialog(view?.url, { handler?.proceed() }, {
                    super.onReceivedSslError(view, handler, error)
                    webView.getWebViewCallback()?.onReceivedSslError(handler, error)
                    true
                })?.show(activity.supportFragmentManager)
            } else {
                handler?.cancel()
            }
        } else {
            handler?.cancel()
        }
        // The fixed code -100 is reported right away, before the user answers the dialog.
        reportLoadError(webView.getUrl() ?: "", error?.url ?: "", -100, error.toString())
        Logger.e("tag_web_view", "onReceivedSslError, url:${webView.getUrl()}, error:$error")
    }

    override fun onRenderProcessGone(
        view: WebView,
        detail: RenderProcessGoneDetail?
    ): Boolean {
        // onRenderProcessGone and its detail methods exist only from API 26, so older levels keep
        // the default behavior.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return super.onRenderProcessGone(view, detail)
        }
        val webUrl = view.url
        val didCrash = detail?.didCrash()
        val rendererPriorityAtExit = detail?.rendererPriorityAtExit()
        Logger.e(
            "tag_web_view",
            "onRenderProcessGone, webUrl:$webUrl, didCrash:$didCrash, rendererPriorityAtExit:$rendererPriorityAtExit"
        )
        if (webView.getWebViewCallback()?.isHostActive() == true) {
            webView.getWebViewCallback()?.onRenderProcessGone(detail?.didCrash() ?: false)
        }
        WebViewStatEvent(WebViewStatEvent.Action.RENDER_ERROR).apply {
            webUrl().set(webView.getUrl())
            renderError().set(
                if (detail?.didCrash() == true) WebViewStatEvent.RenderError.CRASH
                else WebViewStatEvent.RenderError.NORMAL
            )
            rendererPriority().set(detail?.rendererPriorityAtExit())
            cancelled().set(isCancelled)
        }.send()
        // Returning true tells the system the app has dealt with the lost renderer, so the app
        // process is not killed.
        return true
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        // isRedirect is only available from API 24; earlier levels report false.
        val isRedirect = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            request.isRedirect
        } else {
            false
        }
        // A response from the loader wins. A null response falls back to normal loading. This
        // callback runs off the UI thread.
        return webResourceLoader.load(
            ResourceRequest(
                url = request.url.toString(),
                method = request.method,
                headers = request.requestHeaders,
                isForMainFrame = request.isForMainFrame,
                isRedirect = isRedirect
            )
        ) ?: super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // For example, a mailto: or intent: url is handed to the system. It returns true even when
        // no app can open it, so the WebView never navigates there.
        if (url != null && !url.startsWith("http")) {
            try {
                val deepLink = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                deepLink.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                AppUtil.getTopActivity()?.startActivity(deepLink)
            } catch (e: Exception) {
                // No activity can open this link
            }
            return true
        }

        // The wrapper loads the url itself, and returning true stops the WebView from loading it a
        // second time.
        if (url != null && webView.handleUrlLoading(url)) {
            webView.loadUrl(url)
            return true
        }
        // The request-based overload is not overridden, and by default it delegates to this one,
        // so this method runs on every API level.
        return super.shouldOverrideUrlLoading(view, url)
    }

    /**
     * The pre-API-23 path mirrors the main-frame branch of the request-based overload above.
     */
    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Handled by the WebResourceRequest overload on API 23+
            return
        }
        super.onReceivedError(view, errorCode, description, failingUrl)
        val hostActive = webView.getWebViewCallback()?.isHostActive()
        if (hostActive == true && isSameAsLoadUrl(failingUrl)) {
            webView.getWebViewCallback()?.onReceivedError(failingUrl, errorCode, description)
        }
        reportLoadError(view?.url ?: "", failingUrl ?: "", errorCode, description ?: "")
        Logger.e(
            "tag_web_view",
            "onReceivedError," +
                    " webUrl: ${view?.url}, failingUrl:$failingUrl, errorCode:$errorCode, description:$description"
        )
    }
}
