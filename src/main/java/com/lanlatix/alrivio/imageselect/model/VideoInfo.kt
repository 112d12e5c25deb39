/*
 * A gallery video that can cross a Parcel: its length in milliseconds and its size in bytes follow
 * the base media fields.
 */
package com.lanlatix.alrivio.imageselect.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A video of the gallery, with its length in milliseconds and its size in bytes.
 */
class VideoInfo(
    filePath: String,
    uri: String,
    time: Long,
    val duration: Int,
    val size: Long
) : MediaInfo(filePath, uri, time) {
    /**
     * The base part is written first, and createFromParcel reads it back in that same order, so a
     * new field must be added at the end on both sides.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(duration)
        dest.writeLong(size)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoInfo> {
            override fun createFromParcel(source: Parcel) = VideoInfo(
                source.readString().orEmpty(), source.readString().orEmpty(), source.readLong(), source.readInt(), source.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<VideoInfo>(size)
        }
    }
}
