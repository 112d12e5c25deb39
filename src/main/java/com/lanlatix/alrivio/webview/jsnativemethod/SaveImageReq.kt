/*
 * Gson request body for saving an image; every field is optional and defaults to null, so each one
 * may be absent when it is read.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class SaveImageReq(
    // 是否保存到相册
    @SerializedName("toAlbum")
    @GsonNullable
    var toAlbum: Boolean? = null,
    // 文件名，选填
    @SerializedName("fileName")
    @GsonNullable
    var fileName: String? = null,
    // 图片的base64数据，选填
    @SerializedName("imageBase64")
    @GsonNullable
    var imageBase64: String? = null
)
