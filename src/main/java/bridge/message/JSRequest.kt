/*
 * Parses a JSON string sent from the JS side into a JSRequest by reading the type, method,
 * callback_id and a nested data object. Empty input or any parse failure yields the same default
 * request: type 0, blank strings and null data.
 */
package bridge.message

import org.json.JSONObject

/**
 * JS请求协议
 *
 * @property type 类型
 * @property methodName 指令名称
 * @property callbackId 回调标识
 * @property data 数据
 */
internal data class JSRequest(
    val type: Int = 0,
    val methodName: String = "",
    val callbackId: String = "",
    var data: String? = null
) {

    companion object JsRequestParser {
        fun parse(data: String?): JSRequest {
            // Null or empty input returns the default without attempting JSON parsing.
            if (data.isNullOrEmpty()) return JSRequest(0, "", "", null)
            return try {
                val obj = JSONObject(data)
                val type = obj.optInt("type", 0)
                val methodName = obj.optString("method", "")
                val callbackId = obj.optString("callback_id", "")
                // Only an object value is kept; a missing key or a non-object value leaves data
                // null.
                val jsonObject = obj.optJSONObject("data")

                JSRequest(
                    type = type,
                    methodName = methodName,
                    callbackId = callbackId,
                    data = jsonObject?.toString()
                )
            } catch (e: Exception) {
                JSRequest(0, "", "", null)
            }
        }
    }
}
