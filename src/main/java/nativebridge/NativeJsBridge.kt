package nativebridge

import androidx.annotation.UiThread
import app.webview.bridge.WebBridgeHandler
import bridge.message.JSRequest
import com.lanlatix.alrivio.webview.WebViewWrapper as WebViewHost
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.util.runOnUiThread
import webbridge.WebViewJsBridge

/**
 * The bridge behind the page's `callNativeMethod` entry: every request is a call of a registered
 * method (no request type), checked against the same URL lists and answered through the page's
 * callback function like the WebView bridge's.
 */
internal class NativeJsBridge(private val webView: WebViewHost, interfaceName: String) {
    private val bridge = WebViewJsBridge(webView, interfaceName)

    @UiThread
    fun <T, R> registerMethod(method: WebBridgeHandler<T, R>) = bridge.registerMethod(method)

    fun callNativeMethod(msg: String?) = runOnUiThread {
        val request = JSRequest.parse(msg)
        val callback = bridge.CallbackResponder(request.callbackId, request.methodName)
        if (bridge.isUrlDenied()) {
            callback.reject(JSResponse.JSError.CLIENT_DENIED)
        } else {
            bridge.invokeMethod(request, callback)
        }
    }

    /**
     * Calls the game API [methodName] that the page defines on window (e.g. opGame), with [data]
     * as JSON text; a page without that function is left alone.
     */
    fun callHandler(methodName: String, data: Any?) = runOnUiThread {
        val json = WebViewJsBridge.escapeJsString(data?.toJson2().orEmpty())
        webView.evaluateJavascript("javascript:window.$methodName&&window.$methodName('$json')", null)
    }
}
