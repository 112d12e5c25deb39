package nativebridge

import androidx.annotation.UiThread
import app.webview.bridge.WebBridgeHandler
import bridge.message.JSRequest
import com.lanlatix.alrivio.webview.WebViewWrapper as WebViewHost
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.data.json.fromJsonType
import com.lanlatix.frame.game.GameCallback
import com.lanlatix.frame.game.GameErrorCode
import android.webkit.ValueCallback
import com.google.gson.JsonParser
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
     * as JSON text; a page without that function is left alone. [callback] gets what the function
     * returns (an object, or its JSON text), read as the callback's data class: nothing returned is
     * CALLBACK_DATA_NULL, an unreadable answer DATA_PARSE_ERROR.
     */
    fun callHandler(methodName: String, data: Any?, callback: GameCallback<Any>? = null) = runOnUiThread {
        val json = WebViewJsBridge.escapeJsString(data?.toJson2().orEmpty())
        val answer = callback?.let { ValueCallback<String> { result -> answer(it, result) } }
        webView.evaluateJavascript("javascript:window.$methodName&&window.$methodName('$json')", answer)
    }

    private fun answer(callback: GameCallback<Any>, result: String?) {
        val element = try {
            JsonParser.parseString(result.orEmpty())
        } catch (e: Exception) {
            null
        }
        if (element == null || element.isJsonNull || (element.isJsonPrimitive && !element.asJsonPrimitive.isString)) {
            callback.onError(GameErrorCode.CALLBACK_DATA_NULL.code)
            return
        }
        val text = if (element.isJsonPrimitive) element.asString else element.toString()
        val dataClass = GameCallback.getDataClass(callback) ?: Any::class.java
        text.fromJsonType<Any>(dataClass)?.let { callback.onSuccess(it) }
            ?: callback.onError(GameErrorCode.DATA_PARSE_ERROR.code)
    }
}
