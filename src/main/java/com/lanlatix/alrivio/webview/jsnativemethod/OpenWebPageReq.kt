/*
 * Gson request body holding the URL a page wants opened.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class OpenWebPageReq(
    @SerializedName("url") val url: String = ""
)
