/*
 * Gson request body naming the sound to stop.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class StopSoundReq(
    @SerializedName("soundName") val soundName: String? = null    // 音频名，也可能是 http 链接
)
