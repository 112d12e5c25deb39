package com.lanlatix.frame.util

import org.json.JSONException
import org.json.JSONObject

/** This text read as a JSON object; null when it is not one. */
fun String.jsonObject(): JSONObject? = try {
    JSONObject(this)
} catch (e: JSONException) {
    null
}
