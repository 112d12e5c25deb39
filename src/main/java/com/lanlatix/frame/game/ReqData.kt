/*
 * Parses the game's raw message into callback_id and the data object's text; null, empty or
 * malformed input yields ReqData("", ""), which disables any reply.
 */
package com.lanlatix.frame.game

import org.json.JSONObject

data class ReqData(
    val callbackId: String = "",
    var data: String? = null
) {
    companion object {
        fun String?.toRequest(): ReqData {
            if (isNullOrEmpty()) return ReqData("", "")
            return try {
                val jsonObject = JSONObject(this)
                val callbackId = jsonObject.optString("callback_id", "")
                // A data field that is not a JSON object leaves data null.
                val data = jsonObject.optJSONObject("data")?.toString()
                ReqData(callbackId, data)
            } catch (e: Exception) {
                ReqData("", "")
            }
        }
    }
}
