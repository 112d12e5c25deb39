/*
 * Gson request for the wheel date picker: a starting time plus an optional tip.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class DatePickerReq(
    @SerializedName("time") var time: Long,
    @SerializedName("tip") var tip: String?,
)
