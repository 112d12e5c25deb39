/*
 * Gson result body for image saving, with one required string field.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class SaveImageRes(
    // 保存后的图片文件路径
    @SerializedName("savePath")
    val savePath: String,
)
