/*
 * A WebView whose loadUrl reports entry events for certain game URLs, rewrites VIP paths, swaps in
 * a preferred host and records the result in WebModule. It then either loads the URL directly or
 * loads it through offline H5 package matching. When that matching supplies asset loaders, the
 * custom client serves the main page and its sub-resources from them and adds a permissive CORS
 * header. Attaching and detaching notify WebModule, and detaching also stops every sound name
 * gathered through onUrlChanged.
 */
package com.lanlatix.alrivio.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.webkit.WebViewAssetLoader

import app.log.Logger
import app.webconfig.WebUrlConfig
import com.lanlatix.frame.cynerix.ext.loadUrlWithOfflinePackageMatch
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.apm.MemoryUsageUtil
import com.lanlatix.alrivio.config.GlobalConfigLocalService
import com.lanlatix.alrivio.module.webview.WebModule
import com.lanlatix.alrivio.webview.jsnativemethod.IsFeatureSupportedJSNativeMethod
import stat.events.EnterFruitEvent
import stat.events.EnterJackpotEvent
import stat.events.EnterNewFruitEvent
import webbridge.CombinedJsBridge
import webbridge.JsBridge

class WeNextWebView : BaseWebView {
    /**
     * Set only in destroy and read by the liveness check passed to the offline package match.
     */
    private var destroyed = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * 主页面文件的Url, 用于在拦截时判断加载对象是不是主文件
     */
    var mainPageUrl: String? = null

    /**
     * 返回主页面文件内容的拦截器
     */
    var mainPageLoader: WebViewAssetLoader? = null

    /**
     * 返回H5离线包文件内容的拦截器
     */
    var offlineH5FileLoader: WebViewAssetLoader? = null

    private fun reportSpecialUrl(url: String) {
        // Matches by exact string equality, so a URL with extra query parameters reports nothing.
        when(url) {
            WebUrlConfig.greedyUrl ->{
                // 进入水果机数据上报
                EnterFruitEvent().report()
            }

            WebUrlConfig.newGreedyUrl ->{
                // 进入新福星
                EnterNewFruitEvent().report()
            }

            WebUrlConfig.slotUrl ->{
                // 进入Jackpot数据上报
                EnterJackpotEvent().report()
            }
        }
    }

    private fun rewriteVipUrl(url: String): String {
        val vipFullPath = WebUrlConfig.baseUrl + "/vip?"
        if (url.contains(vipFullPath)) {
            return url.replace(vipFullPath, WebUrlConfig.vipUrl + "?")
        }
        return url
    }

    override fun setupWebViewClient() {
        val webViewClient = object : CommonWebViewClient(this) {
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                val url = request.url
                if (request.isForMainFrame) {
                    // 存在主页面拦截器且请求的是主页面Url时才拦截
                    isCancelled = mainPageLoader != null && url.toString() == mainPageUrl
                }
                if (isCancelled) {
                    val response = if (request.isForMainFrame) {
                        mainPageLoader?.shouldInterceptRequest(url)
                    } else {
                        offlineH5FileLoader?.shouldInterceptRequest(url)
                    }
                    // A null response from the chosen loader falls through to the default
                    // handling.
                    if (response != null) {
                        val headers = response.responseHeaders ?: emptyMap()
                        // Map addition replaces any Access-Control-Allow-Origin header the loader
                        // already set.
                        response.responseHeaders = headers + ("Access-Control-Allow-Origin" to "*")
                        return response
                    }
                }
                return super.shouldInterceptRequest(view, request)
            }
        }
        setCommonWebViewClient(webViewClient)
        // If no client was stored, the WebView keeps its previous client.
        val client = getCommonWebViewClient() ?: return
        setWebViewClient(client)
    }

    override fun handleUrlLoading(url: String): Boolean {
        // 拦截vip链接
        return url.contains("${WebUrlConfig.baseUrl}/vip?")
    }

    override fun createDefaultBridge(): JsBridge {
        return CombinedJsBridge(this, BRIDGE_NAME)
    }

    override fun onBridgeAttached(jsBridge: JsBridge) {
        jsBridge.registerMethod(IsFeatureSupportedJSNativeMethod())
    }

    /**
     * Gathered from onUrlChanged; each name is stopped on the sound player when the view leaves
     * the window.
     */
    val soundNames = mutableSetOf<String>()

    override fun onUrlChanged(soundName: String) {
        soundNames.add(soundName)
    }

    override fun loadUrl(url: String) {
        reportSpecialUrl(url)
        val updateUrl = rewriteVipUrl(url)
        // Only an empty rewritten URL is rejected here; it is then neither resolved nor stored in
        // WebModule.webUrl.
        if (updateUrl.isEmpty()) {
            Logger.e("tag_web_view", "loadUrl, url is empty")
            return
        }
        // Host replacement runs on the VIP-rewritten URL, and both the original and the final URL
        // are logged.
        val newUrl = App.instance.networkService.replaceUrlWithGoodHost(updateUrl)
        Logger.i("tag_web_view", "loadUrl, url:${url}, newUrl:${newUrl}")
        MemoryUsageUtil.logHighMemoryUsage()
        // Stores the host-replaced URL before either load branch runs.
        WebModule.updateWebUrl(newUrl)
        // The direct load is used unless both offline flags are enabled.
        if (!GlobalConfigLocalService.offlineH5Enable2 || !GlobalConfigLocalService.offlineH5LoadEnable2) {
            // 不启用或不加载离线H5包资源时, 直接加载Url
            super.loadUrl(newUrl)
        } else {
            // 匹配本地H5离线包资源后加载
            loadUrlWithOfflinePackageMatch(newUrl, {
                // The matched URL becomes the exact string the client compares main-frame requests
                // against.
                mainPageUrl = it
                super.loadUrl(it)
            }, { mainPageLoader, offlineH5FileLoader ->
                this.mainPageLoader = mainPageLoader
                this.offlineH5FileLoader = offlineH5FileLoader
            }) { !destroyed }
        }
    }

    override fun destroy() {
        // Set before super.destroy so that offline match callbacks still pending see the view as
        // destroyed.
        destroyed = true
        super.destroy()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Counted while on screen, so a config's cache clearing waits until no page is shown.
        WebModule.onWebViewOpen()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        WebModule.onWebViewClose()
        soundNames.forEach {
            App.instance.soundPlayer.stop(it)
        }
        // Runs after the sounds are stopped, once per detach.
        MemoryUsageUtil.logHighMemoryUsage()
    }

}

private const val BRIDGE_NAME = "we_bridge"
