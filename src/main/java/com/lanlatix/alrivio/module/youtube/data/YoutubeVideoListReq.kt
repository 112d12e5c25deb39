package com.lanlatix.alrivio.module.youtube.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * One page of the server's YouTube video list: the page token of the page before (null for the
 * first), the page size and the search keyword (empty: the plain list). JSON names CHOSEN.
 */
data class YoutubeVideoListReq(
    @GsonNullable
    @SerializedName("pageToken")
    val pageToken: String?,
    @SerializedName("pageSize")
    val pageSize: Long,
    @SerializedName("keyword")
    val keyword: String,
)

/** A page of videos and the token of the next one (null or empty: no more). */
data class YoutubeVideoListRes(
    @GsonNullable
    @SerializedName("nextPageToken")
    val nextPageToken: String? = null,
    @GsonNullable
    @SerializedName("videoList")
    val videoList: List<YoutubeVideoData>? = null,
)
