package com.lanlatix.alrivio.module.youtube.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A YouTube video as the room's video list and player know it, by its YouTube video id; its name and
 * cover image as the room list shows a video room (RoomListItemViewBinder; JSON names CHOSEN).
 */
@Parcelize
data class YoutubeVideoData(
    @SerializedName("videoId")
    val videoId: String,
    @GsonNullable
    @SerializedName("videoName")
    val videoName: String? = null,
    @GsonNullable
    @SerializedName("videoImg")
    val videoImg: String? = null,
    /** Length in seconds (the player shows it until the page reports its own). */
    @SerializedName("videoDuration")
    val videoDuration: Float = 0f,
) : Parcelable
