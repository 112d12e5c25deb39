/*
 * Payload for reportAfBackEvent, read from the JSON keys event_name and params.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class ReportAfBackEventReq(
    @SerializedName("event_name")
    @Must
    val eventName: String,
    @SerializedName("params")
    val params: Map<String, Any>
)
