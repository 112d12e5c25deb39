/*
 * Payload of the log bridge call: tag and message are marked @Must, and xlog decides whether the
 * line is logged.
 */
package app.webview.bridge

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class LogRes(
    @Must
    @SerializedName("tag")
    val tag: String,
    @Must
    @SerializedName("msg")
    val msg: String,
    @SerializedName("xlog")
    val xlog: Boolean
)
