/*
 * Joins two bridges behind one JS interface name: a WebViewJsBridge serves postMessageToNative
 * messages and a NativeJsBridge serves callNativeMethod calls. Handlers are registered on both, so
 * either entry point can reach them, while native-to-web notifications go only through the
 * WebViewJsBridge.
 */
package webbridge

import android.webkit.JavascriptInterface
import androidx.annotation.UiThread
import app.webview.bridge.WebBridgeHandler
import bridge.message.NativeMessage
import com.lanlatix.alrivio.webview.WebViewWrapper as WebViewHost
import nativebridge.NativeJsBridge

/**
 * JS bridge聚合构造器
 */
internal open class CombinedJsBridge(webView: WebViewHost, override val interfaceName: String) : JsBridge {
    private val webViewBridge: WebViewJsBridge = WebViewJsBridge(webView, interfaceName)
    val nativeBridge: NativeJsBridge = NativeJsBridge(webView, interfaceName)

    @UiThread
    override fun <T, R> registerMethod(method: WebBridgeHandler<T, R>) {
        // Registering on both keeps the two handler tables in step.
        webViewBridge.registerMethod(method)
        nativeBridge.registerMethod(method)
    }

    override fun <T> notifyNativeMessage(message: NativeMessage<T>) {
        webViewBridge.notifyNativeMessage(message)
    }

    @JavascriptInterface
    fun postMessageToNative(msg: String?) {
        webViewBridge.postMessageToNative(msg)
    }

    @JavascriptInterface
    fun callNativeMethod(msg: String?) {
        nativeBridge.callNativeMethod(msg)
    }
}
