/*
 * Carries JSON requests from page script to registered native handlers and sends replies and
 * notifications back as evaluated script. A request enters through postMessageToNative, is handled
 * on the main thread, is checked against the page's URLs, then is routed by method name through
 * methodHandlers. Each request gets a CallbackResponder that turns resolve or reject into a call
 * of window[callbackId]. notifyNativeMessage pushes unrequested messages to window.notifyMessage.
 * The handler map starts out holding isBridgeSupport, so the page can ask which method names are
 * registered.
 */
package webbridge

import android.text.TextUtils
import android.webkit.JavascriptInterface
import androidx.annotation.UiThread
import app.webview.bridge.WebBridgeHandler
import bridge.message.JSRequest as JsRequest
import bridge.message.NativeMessage
import com.lanlatix.frame.data.json.fromJson2
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.util.runOnUiThread as maybeDoOnMain
import com.lanlatix.alrivio.webview.WebViewWrapper as WebViewHost
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse
import com.lanlatix.alrivio.webview.jsbridge.manager.JSBridgeManager
import jscallback.JsCallback
import jscallback.ResponseUtils
import app.log.Logger

internal class WebViewJsBridge(val webView: WebViewHost, override val interfaceName: String) : JsBridge {
    companion object {
        private const val TAG = "tag_web_view_js_bridge"

        internal fun escapeJsString(value: String): String {
            val sb = StringBuilder(value.length + 16)
            for (c in value) {
                when (c) {
                    '\\' -> sb.append("\\\\")
                    '\'' -> sb.append("\\'")
                    '"' -> sb.append("\\\"")
                    '\n' -> sb.append("\\n")
                    '\r' -> sb.append("\\r")
                    '\u2028' -> sb.append("\\u2028")
                    '\u2029' -> sb.append("\\u2029")
                    '<' -> sb.append("\\u003C")
                    else -> sb.append(c)
                }
            }
            return sb.toString()
        }
    }

    // 映射每个方法处理器
    private val methodHandlers = HashMap<String, WebBridgeHandler<Any, Any>>()

    init {
        // Registered at construction; a later handler also named isBridgeSupport would replace it.
        registerMethod(BridgeSupportHandler())
    }

    @UiThread
    override fun <T, R> registerMethod(method: WebBridgeHandler<T, R>) {
        // Keyed by methodName, so a second handler with the same name overwrites the first; the
        // cast erases the type arguments so every handler fits one map.
        methodHandlers[method.methodName] = method as WebBridgeHandler<Any, Any>
    }

    @JavascriptInterface
    fun postMessageToNative(msg: String?) {
        // JavascriptInterface methods are called off the main thread, so handling is handed to
        // maybeDoOnMain to keep handlers and WebView calls on the UI thread.
        maybeDoOnMain {
            handleRequest(msg)
        }
    }

    @UiThread
    private fun handleRequest(msg: String?) {
        val request = JsRequest.parse(msg)
        // The responder is built before any check so that URL and request-type rejections still
        // reach the page's callback.
        val callback = CallbackResponder(request.callbackId, request.methodName)
        // url校验
        if (isUrlDenied()) {
            callback.reject(JSResponse.JSError.CLIENT_DENIED)
            return
        }
        // 1: 调用native方法
        when (request.type) {
            // Only type 1, a call of a native method, is handled; any other type is rejected.
            1 -> invokeMethod(request, callback)
            else -> callback.reject(JSResponse.JSError.UNKNOWN_REQUEST_TYPE)
        }
    }

    // js方面调用native方法
    fun invokeMethod(data: JsRequest, callback: CallbackResponder) {
        val methodName = data.methodName

        // js没传递请求方法名称
        if (methodName.isEmpty()) {
            callback.reject(JSResponse.JSError.REQUEST_METHOD_NAME_NULL)
            return
        }

        // native没有找到js对应的处理回调方法
        val handler = methodHandlers[methodName]
        if (handler == null) {
            callback.reject(JSResponse.JSError.CLIENT_NO_REGISTER_HANDLE_METHOD)
            return
        }

        // js传过来的data数据类型跟native相应的处理方法数据类型不一致
        val clzReq: Class<*>? = WebBridgeHandler.getRequestClass(handler)
        if (clzReq == null) {
            callback.reject(JSResponse.JSError.CLIENT_HANDLE_REQUEST_DATA_TYPE_ERROR)
            return
        }

        val json = data.data
        // A handler typed on Any gets a fresh Any() and never sees the JSON, even when it is
        // empty.
        if (clzReq == Any::class.java) {
            handler.handle(Any(), callback)
            return
        }
        var request = if (clzReq == Void::class.java || clzReq == Void::class.java || json.isNullOrEmpty()) {
            null
        } else {
            // String handlers get the raw JSON text; any other class is parsed with fromJson2.
            if (clzReq == String::class.java) json else json.fromJson2(clzReq)
        }
        // json数据解析后还是空
        if (request == null) {
            // Reached when data is missing or empty or parsing yields null, so handle is not
            // called with a null request.
            callback.reject(JSResponse.JSError.CLIENT_HANDLE_REQUEST_DATA_PARSE_ERROR)
            return
        }

        // 去处理webView传过来的请求
        handler.handle(request, callback)
    }

    fun isUrlDenied(): Boolean {
        val url = webView.getUrl() ?: ""
        val originalUrl = webView.getOriginalUrl() ?: ""
        val filter = JSBridgeManager.instance
        // Denied when neither the current nor the original URL is trusted, or when either one is
        // blocked, since && binds tighter than ||; a null URL is checked as an empty string.
        return !filter.isTrustedUrl(url) && !filter.isTrustedUrl(originalUrl) ||
            filter.isBlockedUrl(url) || filter.isBlockedUrl(originalUrl)
    }

    /**
     * 发送消息给js层
     */
    override fun <T> notifyNativeMessage(message: NativeMessage<T>) {
        val json = message.toJson2()
        // An empty or failed serialization is logged and dropped, so no script runs.
        if (json.isNullOrEmpty()) {
            Logger.e(TAG, "notifyNativeMessage, message is empty")
            return
        }
        // notifyMessage is called only if the page defines it, so pages without it raise no script
        // error; the JSON is escaped to sit inside the single-quoted argument.
        val script = "javascript:window.notifyMessage&&window.notifyMessage('${escapeJsString(json)}')"
        maybeDoOnMain {
            webView.evaluateJavascript(script, null)
        }
    }

    // js方面调用native方法时响应
    inner class CallbackResponder(val callbackId: String, val methodName: String?) : JsCallback<Any> {
        /**
         * resolve and reject both end in sendResponse; reject sends the error's code and message
         * instead of data.
         */
        override fun resolve(data: Any) {
            val response = JSResponse(callbackId = callbackId, data = data)
            sendResponse(response)
        }

        override fun reject(error: JSResponse.JSError) {
            Logger.e(TAG, "reject, methodName:$methodName, callbackId:$callbackId, error:${error.message}")
            val response = JSResponse<Any>(error.code, error.message, callbackId)
            sendResponse(response)
        }

        override fun error(code: Int, message: String?) {
            // Hands the code and message to ResponseUtils together with this responder.
            ResponseUtils.error(this, code, message)
        }

        /**
         * 执行js字符串
         */
        fun evaluateCallback(script: String) {
            webView.evaluateJavascript(script, null)
        }

        /**
         * 发给js回调
         */
        private fun sendResponse(response: JSResponse<Any>) {
            // Without a callback id the page has no function to call, so the response is logged
            // and dropped.
            if (TextUtils.isEmpty(callbackId)) {
                Logger.e(TAG, "sendResponseToJS, methodName:$methodName, response:$response, callbackId is empty")
                return
            }
            val content = response.toJson2()
            if (content.isNullOrEmpty()) {
                Logger.e(TAG, "sendResponseToJS, methodName:$methodName, response:$response, to json error")
                return
            }
            maybeDoOnMain {
                // The id is escaped because it sits inside a quoted property name, while content
                // goes in as a raw JSON literal. Example: id cb1 gives
                // javascript:window['cb1']({...}).
                evaluateCallback("javascript:window['${escapeJsString(callbackId)}']($content)")
            }
        }
    }

    /**
     * 检测js是否支持native bridge方法
     */
    inner class BridgeSupportHandler : WebBridgeHandler<Map<String, List<String>>, Map<String, Boolean>> {
        override val methodName: String = "isBridgeSupport"

        override fun handle(data: Map<String, List<String>>, callback: JsCallback<Map<String, Boolean>>?) {
            // Expects the request shaped as {"data": [names]}; a missing data key is rejected.
            val methods = data["data"]
            if (methods == null) {
                callback?.reject(JSResponse.JSError.CLIENT_HANDLE_REQUEST_DATA_TYPE_ERROR)
                return
            }
            // LinkedHashMap keeps the order of the asked names. Example: ["isBridgeSupport","foo"]
            // with only this handler registered resolves to {isBridgeSupport:true, foo:false}.
            val map = LinkedHashMap<String, Boolean>()
            for (name in methods) {
                map[name] = methodHandlers.containsKey(name)
            }
            callback?.resolve(map)
        }
    }
}
