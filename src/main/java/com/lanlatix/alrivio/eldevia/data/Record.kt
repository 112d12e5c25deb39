/*
 * Holds one record with its author, song, lyric lines, status and uid. The SerializedName keys let
 * Gson map JSON to it, and Parcelize lets it be passed between Android components.
 */
package com.lanlatix.alrivio.eldevia.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import app.eldevia.data.EmptyRecordItem

/**
 * Parcelize builds the parcel code from the constructor properties, so each property must stay a
 * parcelable type.
 */
@Parcelize
data class Record(
    @SerializedName("author") val author: String,
    @SerializedName("createTime") val createTime: Long,
    @SerializedName("songId") val songId: Long,
    @SerializedName("lyric") val lyric: List<String>,
    @SerializedName("songName") val songName: String,
    @SerializedName("status") val status: Int,
    @SerializedName("uid") val uid: Long
): EmptyRecordItem(), Parcelable
