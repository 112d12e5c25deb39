/*
 * WebView subclass for the game page. Each constructor configures the settings, installs a
 * CocosJsBridge named cocos_bridge, and attaches the shared view and chrome clients, in that
 * order. Native code registers handlers for the page through callJsMethod, and owners tear the
 * view down with resetWebView, after which the instance cannot be used again. It meets
 * WebViewWrapper by returning itself, its stored url and its callback.
 */
package com.lanlatix.alrivio.zalvovo.web

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import app.webview.bridge.WebBridgeHandler
import com.lanlatix.alrivio.webview.CommonWebChromeClient
import com.lanlatix.alrivio.webview.CommonWebViewClient
import com.lanlatix.alrivio.webview.WebViewWrapper
import com.ushareit.easysdk.web.view.SPWebView
import app.AppHolder
import webbridge.JsBridge
import cocosbridge.CocosJsBridge
import app.log.Logger
import webbridge.JsBridge as BaseJsBridge
import webcallback.WebViewCallback

class ZalvoVoWebView : SPWebView, WebViewWrapper {

    private lateinit var webViewClient: CommonWebViewClient

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initWebView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        initWebView()
    }

    private lateinit var jsBridge: JsBridge

    /**
     * Property initializers run before the secondary constructor bodies, so this null is set
     * before initWebView assigns the client and does not undo it.
     */
    private var webChromeClient: CommonWebChromeClient? = null

    private fun attachBridge(bridge: BaseJsBridge) {

    }

    private fun initWebView() {
        initSettings()
        initJSBridge()
        initWebViewClient()
        initWebChromeClient()
    }

    private fun initWebChromeClient() {
        webChromeClient = CommonWebChromeClient(this)
        setWebChromeClient(webChromeClient)
    }

    private fun initWebViewClient() {
        webViewClient = CommonWebViewClient(this)
        setWebViewClient(webViewClient)
    }

    private fun initSettings() {
        settings.apply {
            domStorageEnabled = true
            javaScriptEnabled = true
            useWideViewPort = true
            defaultTextEncodingName = "utf-8"
            cacheMode = WebSettings.LOAD_DEFAULT
            // Pages loaded over https cannot pull in http subresources, while DOM storage and
            // JavaScript are both enabled.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        if (!AppHolder.isRelease()) {
            // setWebContentsDebuggingEnabled is static, so in non-release builds it turns on
            // remote debugging for every WebView in the process.
            setWebContentsDebuggingEnabled(true)
        }
        settings.builtInZoomControls = false
        settings.setSupportZoom(false)
        //保存表单数据
        settings.saveFormData = false
        //保存密码数据
        settings.savePassword = false
        //允许访问文件
        settings.allowFileAccess = true
        //是否适配webview
        settings.useWideViewPort = true
        //是否自适应
        settings.loadWithOverviewMode = true
        settings.javaScriptCanOpenWindowsAutomatically = true
    }

    override val webView: WebView get() = this

    override fun handleUrlLoading(url: String): Boolean {
        return false
    }

    override fun onUrlChanged(soundName: String) {
    }

    fun callJsMethod(method: WebBridgeHandler<*, *>) {
        // Despite the name, this registers a native handler on the bridge for the page to call. It
        // relies on initJSBridge having run, which both constructors ensure.
        jsBridge.registerMethod(method)
    }

    fun initJSBridge() {
        jsBridge = CocosJsBridge(this, "cocos_bridge")
        Logger.debug(
            "tag_web_view",
            "initJSBridge, jsBridge:$jsBridge, interfaceName:${jsBridge.interfaceName}"
        )
        // Objects added this way are visible under jsBridge.interfaceName to pages loaded
        // afterwards, not to a page already running.
        addJavascriptInterface(jsBridge, jsBridge.interfaceName)
        attachBridge(jsBridge)
    }

    fun getCommonWebChromeClient(): CommonWebChromeClient? {
        return webChromeClient
    }

    fun getJsBridge(): JsBridge {
        return jsBridge
    }

    private var loadUrl: String? = null
    override fun getLoadUrl(): String? = loadUrl

    private var webViewCallback: WebViewCallback? = null

    override fun getWebViewCallback(): WebViewCallback? {
        return webViewCallback
    }

    fun resetWebView() {
        // The view is detached from its parent first, so destroy runs on a view outside the
        // hierarchy; any exception is logged and the remaining steps are skipped.
        try {
            (parent as? ViewGroup)?.removeView(this)
            stopLoading()
            // onPause pauses this view only; pauseTimers would stop every WebView in the process.
            onPause()
            // This is WebView's loadUrl method, not the private loadUrl property, which keeps its
            // value.
            loadUrl("about:blank")
            clearHistory()
            removeAllViews()
            // After destroy this instance must not be used again; a fresh ZalvoVoWebView is
            // needed.
            destroy()
        } catch (e: Exception) {
            Logger.error("tag_web_view", "reset, error", e)
        }
    }

    fun setWebViewCallback(webViewCallback: WebViewCallback?) {
        this.webViewCallback = webViewCallback
    }
}
