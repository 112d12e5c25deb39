/*
 * Base for app web views that turns on JavaScript and DOM storage, exposes a JS bridge object to
 * page scripts, and installs the shared web view and Chrome clients. Both constructors run init(),
 * which configures settings, registers the bridge and then sets the clients, in that order.
 * Subclasses provide the bridge's interface name and the handling of bridge registration and
 * dispatched calls. onDraw clips the whole view to a rounded rectangle whose corner radii the
 * setRadius functions change.
 */
package com.lanlatix.frame.webview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebSettings

import com.ushareit.easysdk.web.view.SPWebView

import lib.frame.core.ext.lazyStrict
import com.lanlatix.frame.util.ScreenUtils as DensityUtils
import lib.frame.core.web.CommonWebChromeClient
import lib.frame.core.web.CommonWebViewClient
import lib.frame.core.web.WebViewInterface
import lib.frame.core.web.bridge.JsBridge
import lib.frame.core.web.bridge.JsBridgeImpl
import lib.frame.core.web.bridge.call.JsCall
import lib.frame.core.web.callback.WebViewCallback

abstract class BaseWebView : SPWebView, WebViewInterface {

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet){
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet?, i: Int) : super(
        context,
        attributeSet,
        i
    ){
        init()
    }

    /**
     * The property initializers of this class have already run at this point, but a subclass's own
     * initializers have not. This means getInterfaceName and registerJsBridge must not depend on
     * subclass state.
     */
    private fun init(){
        configureSettings()
        setupJsBridge()
        setupWebViewClient()
        setupChromeClient()
    }

    private fun setupJsBridge() {
        // Page scripts see jsBridgeImpl under the name returned by getInterfaceName. The same
        // instance is then handed to the subclass through registerJsBridge.
        addJavascriptInterface(jsBridgeImpl, getInterfaceName())
        registerJsBridge(jsBridgeImpl)
    }

    private fun setupChromeClient() {
        commonWebChromeClient = CommonWebChromeClient(this)
        webChromeClient = commonWebChromeClient
    }

    private fun setupWebViewClient() {
        commonWebViewClient = CommonWebViewClient(this)
        commonWebViewClient?.let {
            webViewClient = it
        }
    }

    private fun configureSettings() {
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.defaultTextEncodingName = "utf-8"
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        // mixedContentMode exists only from API 21, so older devices keep their default
        // mixed-content handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        settings.builtInZoomControls = false
        settings.setSupportZoom(false)
        settings.saveFormData = false
        settings.setSavePassword(false)
        settings.allowFileAccess = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setAppCacheEnabled(true)
    }

    override var webViewCallback: WebViewCallback? = null

    var commonWebChromeClient: CommonWebChromeClient? = null
        private set

    var commonWebViewClient: CommonWebViewClient? = null
        private set

    protected abstract fun getInterfaceName(): String

    val jsBridge: JsBridge
        get() = jsBridgeImpl

    /**
     * Built from this view on first access, which happens during init through setupJsBridge.
     * jsBridge returns this same instance afterwards.
     */
    private val jsBridgeImpl by lazyStrict {
        JsBridgeImpl(this)
    }


    /**
     * Path.addRoundRect reads eight values as x/y radius pairs for the top-left, top-right,
     * bottom-right and bottom-left corners.
     */
    private var radii = floatArrayOf(defaultRadius, defaultRadius, defaultRadius, defaultRadius, defaultRadius, defaultRadius, defaultRadius, defaultRadius)

    override fun onDraw(canvas: Canvas) {
        val scrollX = this.scrollX
        val scrollY = this.scrollY
        val path = Path()
        // The canvas is translated by the scroll offset, so the rectangle is shifted by scrollX
        // and scrollY to keep the clip on the visible area. Without the shift, scrolled content
        // would fall outside the clip.
        val rect = RectF(scrollX.toFloat(), scrollY.toFloat(), (scrollX + this.measuredWidth).toFloat(), (scrollY + this.measuredHeight).toFloat())
        path.addRoundRect(rect, radii, Path.Direction.CW)
        canvas.clipPath(path)
        super.onDraw(canvas)
    }

    fun setRadius(radius: Float) {
        this.radii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
    }

    /**
     * A single value rounds all corners, and two values give top then bottom. For example, [8f,
     * 0f] rounds the top corners by 8 and leaves the bottom corners square. An empty array, or one
     * with more than two values, leaves the radii unchanged.
     */
    fun setRadiusArray(radiusArray: Array<Float>) {
        if (radiusArray.isEmpty()) return
        if (radiusArray.size == 1) {
            this.radii = floatArrayOf(radiusArray[0], radiusArray[0], radiusArray[0], radiusArray[0], radiusArray[0], radiusArray[0], radiusArray[0], radiusArray[0])
        } else if (radiusArray.size == 2) {
            this.radii = floatArrayOf(radiusArray[0], radiusArray[0], radiusArray[0], radiusArray[0], radiusArray[1], radiusArray[1], radiusArray[1], radiusArray[1])
        }
    }

    fun setRadius(topRadius: Float, bottomRadius: Float) {
        this.radii = floatArrayOf(topRadius, topRadius, topRadius, topRadius, bottomRadius, bottomRadius, bottomRadius, bottomRadius)
    }

    companion object{
        val defaultRadius = DensityUtils.dpToPx(0f)
    }

    /**
     * Called once from the constructor with the same bridge that was already added as the
     * JavaScript interface.
     */
    abstract fun registerJsBridge(jsBridgeImpl: JsBridge)

    abstract fun <T> dispatchCall(call: JsCall<T>)

}
