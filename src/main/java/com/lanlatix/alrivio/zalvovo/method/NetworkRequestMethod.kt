/*
 * Handles the "onNetworkRequest" bridge call by parsing the raw JSON string, taking its "data"
 * object as the request body, and sending it by "type" either as an HTTP request built from
 * method, host and path, or as a socket message. A non-empty reply goes to the JS callback wrapped
 * in NetworkData. Parse failures, a missing path, an empty reply or an unknown type are reported
 * through ResponseUtils.fail with a GameErrorCode. The getGameMeta supplier is called once per
 * HTTP request to decide the extra headers.
 */
package com.lanlatix.alrivio.zalvovo.method

import app.log.Logger
import app.webview.bridge.WebBridgeHandler
import com.lanlatix.frame.game.GameErrorCode
import com.lanlatix.frame.util.TextUtil
import jscallback.JsCallback
import jscallback.ResponseUtils
import result.StringCallback
import com.lanlatix.alrivio.ludo.data.NetworkType

class NetworkRequestMethod(private val getGameMeta: () -> String?) : WebBridgeHandler<String, NetworkData> {
    override val methodName: String get() {
        return "onNetworkRequest"
    }
    override fun handle(data: String, callback: JsCallback<NetworkData>?) {
        // A null parse result fails with DATA_PARSE_ERROR; with a null callback the request is
        // dropped without any reply.
        val jsonObj = TextUtil.parseJson(data) ?: kotlin.run {
            callback?.let { ResponseUtils.fail(it, GameErrorCode.DATA_PARSE_ERROR.code) }
            return
        }
        // The body must be a JSON object under "data"; a missing key or a non-object value makes
        // optJSONObject return null and fails the same way.
        val dataStr = jsonObj.optJSONObject("data")?.toString()?.takeIf { it.isNotEmpty() } ?: kotlin.run {
            callback?.let { ResponseUtils.fail(it, GameErrorCode.DATA_PARSE_ERROR.code) }
            return
        }
        // A missing "type" is read as 0 by optInt before it is mapped through
        // NetworkType.fromType.
        when (NetworkType.fromType(jsonObj.optInt("type"))) {
            NetworkType.HTTP -> {
                // An absent or empty "method" falls back to POST.
                val method = jsonObj.optString("method").takeIf { it.isNotEmpty() } ?: "POST"
                val path = jsonObj.optString("path").takeIf { it.isNotEmpty() } ?: kotlin.run {
                    callback?.let { ResponseUtils.fail(it, GameErrorCode.HTTP_PATH_NULL_ERROR.code) }
                    return
                }
                val hostArg = jsonObj.optString("host").takeIf { it.isNotEmpty() }
                val baseUrl = hostArg?.let {
                    val constructed = "https://$it/"
                    if (com.lanlatix.alrivio.webview.jsbridge.manager.JSBridgeManager.instance.isTrustedUrl(constructed)) {
                        constructed
                    } else {
                        Logger.log("tag_cocos_web", "Custom host not in whitelist, using default baseUrl")
                        com.lanlatix.alrivio.App.instance.networkService.getBaseUrl()
                    }
                } ?: com.lanlatix.alrivio.App.instance.networkService.getBaseUrl()
                // A leading "api/" is dropped, so path "api/user/info" yields baseUrl +
                // "user/info"; other paths are appended unchanged.
                val url = baseUrl + path.removePrefix("api/")
                val headers = hashMapOf<String, String>().apply {
                    // Both headers are added together only when the supplier returns non-null
                    // meta; otherwise the request goes out with an empty header map.
                    val meta = getGameMeta.invoke()
                    if (meta != null){
                        put("game_meta_data", meta)
                        put("core_req", "1")
                    }
                }
                com.lanlatix.alrivio.App.instance.networkService.httpRequest(method, url, headers, dataStr, null, object : StringCallback<String> {
                    override fun onResult(response: String?) {
                        // A null or empty response is reported as DATA_NULL_ERROR instead of being
                        // passed on.
                        if (response.isNullOrEmpty()){
                            callback?.let { ResponseUtils.fail(it, GameErrorCode.DATA_NULL_ERROR.code) }
                            return
                        }
                        Logger.log("tag_cocos_web", "response, data:$response")
                        callback?.onSuccess(NetworkData(response))
                    }
                })
            }
            NetworkType.SOCKET -> {
                // Socket requests send only the data string; method, host and path are not read on
                // this branch.
                com.lanlatix.alrivio.App.instance.networkService.sendMsg(dataStr, object : StringCallback<String> {
                    override fun onResult(response: String?) {
                        if (response.isNullOrEmpty()){
                            callback?.let { ResponseUtils.fail(it, GameErrorCode.DATA_NULL_ERROR.code) }
                            return
                        }
                        callback?.onSuccess(NetworkData(response))
                    }
                })
            }
            NetworkType.UNKNOWN -> {
                callback?.let { ResponseUtils.fail(it, GameErrorCode.UNKNOWN_NETWORK_TYPE.code) }
            }
        }
    }
}
