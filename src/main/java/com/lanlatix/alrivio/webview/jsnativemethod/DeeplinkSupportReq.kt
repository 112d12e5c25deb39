package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

/**
 * 本地原生deeplink查询
 */
data class DeeplinkSupportReq(
    @SerializedName("path")
    var path: String
)
