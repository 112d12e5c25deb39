/*
 * Carries a room id, an entry source string and an optional room password between Android
 * components as a Parcelable.
 */
package com.lanlatix.alrivio.room.data

import android.os.Parcel
import android.os.Parcelable

data class EnterRoomInfo(
    val roomId: Long,
    val from: String,
    var password: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(roomId)
        parcel.writeString(from)
        parcel.writeString(password)
    }

    companion object CREATOR : Parcelable.Creator<EnterRoomInfo> {
        /**
         * Reads fields in the same order writeToParcel writes them; from is asserted non-null
         * because a non-null string is always written there.
         */
        override fun createFromParcel(parcel: Parcel): EnterRoomInfo = EnterRoomInfo(
            roomId = parcel.readLong(),
            from = parcel.readString()!!,
            password = parcel.readString()
        )

        override fun newArray(size: Int): Array<EnterRoomInfo?> = arrayOfNulls(size)
    }
}
