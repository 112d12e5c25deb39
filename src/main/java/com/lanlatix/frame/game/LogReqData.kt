/*
 * Log request payload with tag, message and xlog flag, mapped by Gson names.
 */
package com.lanlatix.frame.game

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class LogReqData(
    @SerializedName("tag")
    @Must
    var tag: String,
    @SerializedName("msg")
    @Must
    var msg: String,
    @SerializedName("xlog")
    var xlog: Boolean
)
