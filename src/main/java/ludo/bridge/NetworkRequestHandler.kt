/*
 * Serves the game's onNetworkRequest call: the JSON string is parsed, its data object becomes the
 * request body, and its type picks HTTP or socket transport through NetworkType.fromType. HTTP
 * requests go to the network service's base url, with a game_meta_data header when getGameMeta
 * supplies one, while socket requests send the body through sendMsg. Both reply asynchronously,
 * wrapping a non-empty response in NetworkData and turning a null or empty one into
 * DATA_NULL_ERROR. Parse failures, a missing HTTP path and the UNKNOWN type are reported at once.
 */
package ludo.bridge

import com.lanlatix.frame.game.GameErrorCode
import com.lanlatix.frame.game.MethodHandler
import com.lanlatix.frame.game.ResultCallback
import com.lanlatix.frame.util.TextUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.ludo.LudoGameCallback
import com.lanlatix.alrivio.ludo.data.NetworkType
import result.StringCallback
import app.game.data.NetworkData

class NetworkRequestHandler(
    private val callback: LudoGameCallback,
    private val getGameMeta: () -> String?
) : MethodHandler<String, NetworkData> {
    override val methodName: String = "onNetworkRequest"

    override fun handle(data: String, resultCallback: ResultCallback<NetworkData>) {
        val param = TextUtil.parseJson(data)
        // A null parse result fails with DATA_PARSE_ERROR before anything is sent.
        if (param == null) {
            resultCallback?.onFailure(GameErrorCode.DATA_PARSE_ERROR.code)
            return
        }
        // Only an object under data is accepted; a missing key or a non-object value yields null
        // and fails with DATA_PARSE_ERROR.
        val jsonData = param.optJSONObject("data")?.toString()
        if (jsonData.isNullOrEmpty()) {
            resultCallback?.onFailure(GameErrorCode.DATA_PARSE_ERROR.code)
            return
        }
        // optInt gives 0 when type is missing, and that value is still mapped by
        // NetworkType.fromType.
        val type = param.optInt("type")
        val networkType = NetworkType.fromType(type)

        when (networkType) {
            NetworkType.HTTP -> {
                // optString returns an empty string for a missing method, which falls back to
                // POST.
                var method = param.optString("method")
                if (method.isEmpty()) {
                    method = "POST"
                }
                val path = param.optString("path")
                // Without a path the call fails with HTTP_PATH_NULL_ERROR; api/user/info becomes
                // the base url followed by user/info.
                if (path.isNullOrEmpty()) {
                    resultCallback?.onFailure(GameErrorCode.HTTP_PATH_NULL_ERROR.code)
                    return
                }
                // the game sends paths with an "api/" prefix, which the base url already covers
                val url =
                    App.instance.networkService.getBaseUrl() + path.removePrefix("api/")
                val headers = HashMap<String, String>()
                val gameMetaData = getGameMeta()
                if (gameMetaData != null) {
                    headers["game_meta_data"] = gameMetaData
                }
                App.instance.networkService.httpRequest(
                    method,
                    url,
                    headers,
                    jsonData,
                    null,
                    object : StringCallback<String> {
                        override fun onResult(result: String?) {
                            if (result.isNullOrEmpty()) {
                                resultCallback?.onFailure(GameErrorCode.DATA_NULL_ERROR.code)
                            } else {
                                resultCallback?.onSuccess(
                                    NetworkData(result)
                                )
                            }
                        }

                    }
                )
            }

            NetworkType.SOCKET -> {
                App.instance.networkService.sendMsg(jsonData, object : StringCallback<String> {
                    override fun onResult(result: String?) {
                        if (result.isNullOrEmpty()) {
                            resultCallback?.onFailure(GameErrorCode.DATA_NULL_ERROR.code)
                        } else {
                            resultCallback?.onSuccess(
                                NetworkData(result)
                            )
                        }
                    }

                })
            }

            // UNKNOWN is reported as UNKNOWN_NETWORK_TYPE; any other value takes the else branch
            // and returns without a reply.
            NetworkType.UNKNOWN -> {
                resultCallback?.onFailure(GameErrorCode.UNKNOWN_NETWORK_TYPE.code)
            }

            else -> return
        }
    }
}
