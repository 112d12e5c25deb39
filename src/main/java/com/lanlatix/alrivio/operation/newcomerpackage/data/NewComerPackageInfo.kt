/*
 * Holds one newcomer package item, read from JSON through its Gson names and carried in Bundles as
 * a Parcelable.
 */
package com.lanlatix.alrivio.operation.newcomerpackage.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One item of the newcomer package: its preview image and how long it lasts, in seconds.
 */
data class NewComerPackageInfo(
    @SerializedName("previewUrl")
    val previewUrl: String,
    @SerializedName("validPeriod")
    val validPeriod: Long
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order, previewUrl then validPeriod, must match the read order in
        // createFromParcel.
        parcel.writeString(previewUrl)
        parcel.writeLong(validPeriod)
    }

    companion object CREATOR : Parcelable.Creator<NewComerPackageInfo> {
        /**
         * A null string read back becomes empty, so previewUrl stays non-null.
         */
        override fun createFromParcel(parcel: Parcel) = NewComerPackageInfo(parcel.readString() ?: "", parcel.readLong())

        override fun newArray(size: Int): Array<NewComerPackageInfo?> = arrayOfNulls(size)
    }
}
