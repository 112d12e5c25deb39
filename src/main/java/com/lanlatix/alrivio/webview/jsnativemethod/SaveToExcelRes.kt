/*
 * Gson reply with an integer result and a file path that defaults to null.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class SaveToExcelRes(
    @SerializedName("result")
    var result: Int,
    @SerializedName("filePath")
    var filePath: String? = null
)
