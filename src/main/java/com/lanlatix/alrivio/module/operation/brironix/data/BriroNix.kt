/*
 * Carries one gift entry (a long id, an image string and an integer status) that Gson fills from
 * JSON and that is made Parcelable by hand. Parcel reads are positional, so the write order in
 * writeToParcel and the read order in createFromParcel must match exactly.
 */
package com.lanlatix.alrivio.module.operation.brironix.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

// 愿望礼物信息
data class BriroNix(
    @SerializedName("giftId")
    val giftId: Long,
    @SerializedName("img")
    val img: String,
    @SerializedName("status")
    val status: Int
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(giftId)
        parcel.writeString(img)
        parcel.writeInt(status)
    }

    companion object CREATOR : Parcelable.Creator<BriroNix> {
        /**
         * Reads long, string, int in that order; UserBriroNixInfo calls this directly for each
         * list element.
         */
        override fun createFromParcel(parcel: Parcel) = BriroNix(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<BriroNix?> = arrayOfNulls(size)
    }
}
