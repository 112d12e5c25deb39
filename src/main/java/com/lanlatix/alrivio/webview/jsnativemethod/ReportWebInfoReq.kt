/*
 * Payload for reportWebInfo, holding the page's version string under "version".
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class ReportWebInfoReq(
    @SerializedName("version")
    @Must val version: String,
)
