/*
 * Gson request body for commonMethod: the method name, a minimum app version code, and
 * string-valued parameters such as uid.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class CommonMethodReq(
    // 操作方法
    @SerializedName("method")
    var method: String,
    // 最低版本号，若invoker版本低于此值，则该通知丢弃
    @SerializedName("minVersionCode")
    var minVersionCode: Int,
    // 参数
    @SerializedName("params")
    var params: Map<String, String>,
)
