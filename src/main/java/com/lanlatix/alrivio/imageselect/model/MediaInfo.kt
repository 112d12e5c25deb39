package com.lanlatix.alrivio.imageselect.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A picture or video of the device's gallery as the picker lists it: its file path, its content uri
 * and when the file was last modified. [isChecked] and [number] (its 1-based place in the selection
 * order) are the picker's selection state.
 */
abstract class MediaInfo(
    val filePath: String,
    val uri: String,
    val lastUpdateTime: Long
) : Parcelable {
    var isChecked: Boolean = false
    var number: Int = 0

    override fun describeContents(): Int = 0

    /** The picked file travels back to the caller; the selection state stays on the page. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(filePath)
        dest.writeString(uri)
        dest.writeLong(lastUpdateTime)
    }
}
