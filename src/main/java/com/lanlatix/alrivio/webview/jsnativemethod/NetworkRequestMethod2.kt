/*
 * Runs HTTP requests for web pages through the app's network service and returns the raw response
 * text to JavaScript. handle checks the path, picks a base URL, adds headers and config, and
 * passes a NetworkResponseCallback that holds the JS callback, the request and this handler. Empty
 * replies become CLIENT_ERROR. A body that parses to code 1008 is replaced through
 * buildResponseJson. Any other body, even one that fails to parse, goes back unchanged.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.webview.bridge.WebBridgeHandler
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse
import com.lanlatix.alrivio.webview.jsbridge.manager.JSBridgeManager
import com.google.gson.reflect.TypeToken
import app.AppHolder
import result.StringCallback
import jscallback.JsCallback
import app.log.Logger
import app.net.ApiResponse
import app.view.ResourceUtils

class NetworkRequestMethod2 : WebBridgeHandler<NetworkRequestReq, String> {

    override val methodName = "onNetworkRequest"

    override fun handle(data: NetworkRequestReq, callback: JsCallback<String>?) {
        Logger.log("tag_h5_network", "request, data:$data")

        val path = data.path
        // A missing or empty path ends the call with a data-type error, and no request is sent.
        if (path.isNullOrEmpty()) {
            callback?.onError(JSResponse.JSError.CLIENT_HANDLE_REQUEST_DATA_TYPE_ERROR)
            return
        }

        var baseUrl = if (data.host.isNullOrEmpty()) {
            App.getInstance().networkService.getBaseUrl()
        } else {
            // 只有 host 在白名单中才允许使用自定义 host
            val customHost = "https://${data.host}/"
            if (JSBridgeManager.instance.isTrustedUrl(customHost)) {
                customHost
            } else {
                Logger.log("tag_h5_network", "Custom host not in whitelist, using default baseUrl")
                App.getInstance().networkService.getBaseUrl()
            }
        }

        val url = joinUrl(baseUrl, path)

        // The headers are copied into a mutable map, so core_req can be added without touching the
        // request's own headers.
        val headers = (data.headers ?: hashMapOf()).toMutableMap()

        val timeout: Long? = data.config?.timeout
        val isCore: Boolean? = data.config?.isCore

        if (isCore == true) {
            headers["core_req"] = "1"
        }

        App.getInstance().networkService.httpRequest(
            method = NetworkRequestMethod.fromMethod(data.method?.uppercase()).method,
            url = url,
            headers = headers,
            `data` = data.data ?: "",
            timeoutMs = timeout,
            callback = NetworkResponseCallback(callback, data, this)
        )
    }

    // 拼接 baseUrl 与去掉前缀后的 path
    private fun joinUrl(baseUrl: String, path: String, prefix: String = "api/"): String {
        // Slashes are trimmed so exactly one joins the two parts. For example, base "B/" with path
        // "api/user" gives "B/user". A leading slash stops the prefix match, so "/api/user" gives
        // "B/api/user".
        return "${baseUrl.trimEnd('/')}/${path.removePrefix(prefix).trimStart('/')}"
    }

    private fun buildResponseJson(code: Int, message: String?): String {
        val response = ApiResponse<Any>()
        response.code = code
        if (message != null) {
            response.message = message
        }
        return response.toJson2() ?: ""
    }

    class NetworkResponseCallback(
        val callback: JsCallback<String>?,
        val request: NetworkRequestReq,
        val handler: NetworkRequestMethod2,
    ) : StringCallback<String> {

        override fun onResult(data: String?) {
            if (data.isNullOrEmpty()) {
                Logger.log("tag_h5_network", "response, data is null")
                callback?.onError(JSResponse.JSError.CLIENT_ERROR)
                return
            }
            Logger.log("tag_h5_network", "response, url: ${request.path}, SUCCESS!")
            val response = try {
                getGson().fromJson<ApiResponse<Any>>(
                    data,
                    ResponseTypeToken().type
                )
            } catch (e: Exception) {
                AppHolder.getLogger().error("tag_gson", "froJsonErrorNull, e:$e")
                null
            }

            //国际化嵌入
            if (response?.code == 1008) {
                // Code 1008 is answered with a new body that holds that code and the localized
                // network tip, in place of the server's message.
                callback?.onSuccess(handler.buildResponseJson(
                    response.code,
                    ResourceUtils.getString(R.string.network_connect_js_tips)))
                return
            }

            // 把data原json返回给js
            callback?.onSuccess(data)
        }

        class ResponseTypeToken : TypeToken<ApiResponse<Any>>()
    }
}
