/*
 * Gson response body returning the share link under the shareLink key.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class ShareLinkRes(
    @SerializedName("shareLink") val shareLink: String
)
