/*
 * Gson request body for sharing a link: channel, source and minVersion are plain fields, and the
 * rest are nullable and flagged @GsonNullable.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class ShareLinkReq(
    @SerializedName("channel") val channel: String = "",
    @SerializedName("source") val source: String = "",
    @GsonNullable @SerializedName("deeplink") val deeplink: String? = null,
    @GsonNullable @SerializedName("link") val link: String? = null,
    @GsonNullable @SerializedName("title") val title: String? = null,
    @GsonNullable @SerializedName("text") val desc: String? = null,
    @GsonNullable @SerializedName("img") val img: String? = null,
    @SerializedName("minVersion") val minVersion: Int = 0,
)
