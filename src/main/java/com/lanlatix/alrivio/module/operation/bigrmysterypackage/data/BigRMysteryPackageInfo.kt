/*
 * Holds one url string, read by Gson from the "url" field and passed between Android components as
 * a Parcelable whose parcel carries only that string.
 */
package com.lanlatix.alrivio.module.operation.bigrmysterypackage.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class BigRMysteryPackageInfo(
    @SerializedName("url")
    @Must
    val url: String,
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<BigRMysteryPackageInfo> {
        /**
         * Reads back the single string written by writeToParcel; the !! throws if that slot holds
         * null.
         */
        override fun createFromParcel(parcel: Parcel) = BigRMysteryPackageInfo(
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<BigRMysteryPackageInfo?> = arrayOfNulls(size)
    }
}
