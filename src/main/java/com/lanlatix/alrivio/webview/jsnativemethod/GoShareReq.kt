/*
 * Describes the goShare payload, mapping the JSON keys to the share arguments in the same order
 * ShareModule receives them.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so any key may be omitted.
 */
data class GoShareReq(
    @SerializedName("shareImageUrl")
    val shareImageUrl: String? = null,
    @SerializedName("shareText")
    val shareText: String? = null,
    @SerializedName("deeplink")
    val deeplink: String? = null,
    @SerializedName("source")
    val source: String? = null,
    @SerializedName("shareSuffixText")
    val shareSuffixText: String? = null,
)
