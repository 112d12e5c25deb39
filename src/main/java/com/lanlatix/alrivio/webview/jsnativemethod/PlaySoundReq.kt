/*
 * Gson request body for playing a sound, with type and loop given as integers that default to
 * zero.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class PlaySoundReq(
    @SerializedName("soundName") val soundName: String? = null,   // 音频名，也可能是 http 链接
    @SerializedName("soundType") val soundType: Int = 0,
    @SerializedName("loop") val loop: Int = 0
)
