/*
 * Reply body for getToken, exposing the token under "token".
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class TokenRes(
    @SerializedName("token")
    val token: String,
)
