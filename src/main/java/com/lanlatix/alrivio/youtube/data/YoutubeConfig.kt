package com.lanlatix.alrivio.youtube.data

import com.google.gson.annotations.SerializedName

/**
 * The video room's switch, as the global config GLOBAL_VIDEO_ROOM_ENTRANCE_LEVEL_LIMIT gives it
 * (JSON names CHOSEN): whether video rooms are on, the owner level they need, and whether YouTube
 * videos that refuse embedding (error 150) play without the user signing in to YouTube.
 * Until the config comes, video rooms are off.
 */
data class YoutubeConfig(
    @SerializedName("enable")
    private val enable: Boolean = false,
    @SerializedName("minLevel")
    val minVersion: Int = 0,
    @SerializedName("embedAllowed")
    val embedAllowed: Boolean = false,
) {
    fun isEnabled(): Boolean = enable
}
