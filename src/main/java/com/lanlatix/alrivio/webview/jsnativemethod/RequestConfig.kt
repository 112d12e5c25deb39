/*
 * Per-request options under the keys isCore and timeout, with false and null as constructor
 * defaults.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class RequestConfig(
    // 是否是核心服务
    @SerializedName("isCore")
    val isCore: Boolean = false,
    // 超时时间
    @SerializedName("timeout")
    val timeout: Long? = null,
)
