/*
 * Gson reply confirming that the date picker request was accepted.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class DatePickerRes(
    @SerializedName("success")
    var success: Boolean
)
