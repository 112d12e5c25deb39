/*
 * The concrete MediaInfo for pictures, with the Parcelable CREATOR that reads fields in the order
 * MediaInfo.writeToParcel writes them: path, uri, time. Null strings become empty, and the
 * selection state starts fresh on each recreated item.
 */
package com.lanlatix.alrivio.imageselect.model

import android.os.Parcel
import android.os.Parcelable

/**
 * An image of the gallery.
 */
class ImageInfo(
    filePath: String,
    uri: String,
    time: Long
) : MediaInfo(filePath, uri, time) {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageInfo> {
            override fun createFromParcel(source: Parcel) =
                ImageInfo(source.readString().orEmpty(), source.readString().orEmpty(), source.readLong())

            override fun newArray(size: Int) = arrayOfNulls<ImageInfo>(size)
        }
    }
}
