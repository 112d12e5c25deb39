package com.lanlatix.alrivio.module.youtube.data

import com.google.gson.annotations.SerializedName

/**
 * A YouTube video as the room's video list and player know it, by its YouTube video id.
 */
data class YoutubeVideoData(
    @SerializedName("videoId")
    val videoId: String
)
