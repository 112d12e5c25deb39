/*
 * Carries one boolean, serialized by Gson under the key isSupport.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class DeeplinkSupportRes(
    // 是否支持当前link跳转
    @SerializedName("isSupport")
    val isSupport: Boolean
)
