/*
 * Gson-mapped request from the page for onNetworkRequest. Every field is nullable.
 * NetworkRequestMethod2 rejects a missing path and fills defaults for the rest.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class NetworkRequestReq(
    @SerializedName("method")
    var method: String?,

    @SerializedName("host")
    var host: String?,

    @SerializedName("path")
    var path: String?,

    @SerializedName("data")
    var data: String?,

    @SerializedName("headers")
    var headers: Map<String, String>?,

    @SerializedName("config")
    var config: RequestConfig?
)
