/*
 * Marks a room notification that carries no fields of its own, yet can still travel in a Parcel:
 * writing stores a single int 1, and the creator reads that int back and discards it before
 * building a fresh instance.
 */
package com.lanlatix.alrivio.module.room.data

import android.os.Parcel
import android.os.Parcelable

open class RoomPlayCenterData:RoomNotifyMarker, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel consumes exactly one int, so this write and that read must stay paired.
        dest.writeInt(1)
    }

    class RoomPlayCenterDataCreator : Parcelable.Creator<RoomPlayCenterData> {
        override fun createFromParcel(source: Parcel): RoomPlayCenterData {
            source.readInt()
            return RoomPlayCenterData()
        }

        override fun newArray(size: Int): Array<RoomPlayCenterData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomPlayCenterData> = RoomPlayCenterDataCreator()
    }


}
