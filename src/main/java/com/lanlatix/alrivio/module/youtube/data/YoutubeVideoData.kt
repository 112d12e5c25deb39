package com.lanlatix.alrivio.module.youtube.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A YouTube video as the room's video list and player know it, by its YouTube video id.
 */
@Parcelize
data class YoutubeVideoData(
    @SerializedName("videoId")
    val videoId: String
) : Parcelable
