/*
 * Holds a seat's user id and show status, parceled as a long followed by an int.
 */
package com.lanlatix.alrivio.module.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * <p>麦位展示状态</p>
 *
 */
data class RoomJaldeVikShowInfo(
    @SerializedName("micUid") val micUid: Long,
    @SerializedName("jaldeVikShowStatus") val jaldeVikShowStatus: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RoomJaldeVikShowInfo> {
            override fun createFromParcel(parcel: Parcel): RoomJaldeVikShowInfo {
                // The read order must match writeToParcel, long then int; swapping them would
                // misread every following field in an enclosing parcel.
                return RoomJaldeVikShowInfo(parcel.readLong(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<RoomJaldeVikShowInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeLong(micUid)
            writeInt(jaldeVikShowStatus)
        }
    }
}
