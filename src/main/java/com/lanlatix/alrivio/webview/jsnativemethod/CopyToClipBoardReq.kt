/*
 * Gson request body carrying the text a page asks to copy, under the key content.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class CopyToClipBoardReq(
    @SerializedName("content")
    var content: String
)
