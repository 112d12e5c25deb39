/*
 * Gson result body with a success flag and an optional code that defaults to null.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class GooglePayRes(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("code")
    val code: Int? = null
)
