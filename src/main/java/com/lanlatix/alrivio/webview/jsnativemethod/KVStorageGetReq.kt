/*
 * Gson request for KVStorageGet: the key, an optional fallback value and the scope string.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class KVStorageGetReq(
    @SerializedName("key") var key: String,
    @SerializedName("defaultValue") var defaultValue: String?,
    @SerializedName("scope") var scope: String
)
