/*
 * Holds one activity tool's id, name, icon, enabled flag and optional jump link, and writes it to
 * an Android Parcel so it can be passed between components. writeToParcel writes the fields in a
 * fixed order, and the nested creator reads them back in that same order, so the two must always
 * change together.
 */
package com.lanlatix.alrivio.module.room.playcenter.data

import android.os.Parcel
import android.os.Parcelable

data class RoomPlayCenterActivityToolData(
    val activityId: Long,
    val name: String,
    val icon: String,
    val enable: Boolean = false,
    val jumpUrl: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(activityId)
        out.writeString(name)
        out.writeString(icon)
        // The Boolean is stored as an int: 1 for true and 0 for false. The reader treats any
        // nonzero value as true.
        out.writeInt(if (enable) 1 else 0)
        out.writeString(jumpUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomPlayCenterActivityToolData> =
            ActivityToolDataCreator()
    }

    class ActivityToolDataCreator :
        Parcelable.Creator<RoomPlayCenterActivityToolData> {
        override fun createFromParcel(parcel: Parcel): RoomPlayCenterActivityToolData {
            return RoomPlayCenterActivityToolData(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(arraySize: Int): Array<RoomPlayCenterActivityToolData?> {
            return arrayOfNulls(arraySize)
        }
    }
}
