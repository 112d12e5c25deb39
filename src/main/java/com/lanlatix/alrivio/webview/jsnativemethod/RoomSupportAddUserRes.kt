/*
 * Gson result body that reports only whether the operation succeeded.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class RoomSupportAddUserRes(
    @SerializedName("success")
    val success: Boolean,
)
