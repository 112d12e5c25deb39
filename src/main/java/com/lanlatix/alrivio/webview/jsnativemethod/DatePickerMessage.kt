/*
 * Gson payload pushed to the page holding the picked date under the key selectDate.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class DatePickerMessage(
    @SerializedName("selectDate")
    var date: String
)
