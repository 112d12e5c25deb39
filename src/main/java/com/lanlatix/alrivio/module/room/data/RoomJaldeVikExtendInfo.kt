/*
 * Carries the room owner's seat show info plus a map from seat key to show info, and moves both
 * through an Android Parcel by hand. writeToParcel emits the owner entry, then the map size, then
 * each key followed by its entry, and CREATOR reads back in exactly that order. Each entry is read
 * and written by RoomJaldeVikShowInfo itself, so both classes must change together to keep the
 * byte layout aligned.
 */
package com.lanlatix.alrivio.module.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * <p>房间麦位展示信息</p>
 *
 */
data class RoomJaldeVikExtendInfo(
    @SerializedName("roomOwnerJaldeVikShowInfo") val roomOwnerJaldeVikShowInfo: RoomJaldeVikShowInfo,
    @SerializedName("micSeat2ShowInfoMap") val jaldeVik2ShowInfoMap: Map<String, RoomJaldeVikShowInfo>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RoomJaldeVikExtendInfo> {
            override fun createFromParcel(parcel: Parcel): RoomJaldeVikExtendInfo {
                val roomOwner = RoomJaldeVikShowInfo.CREATOR.createFromParcel(parcel)
                // The count written before the entries tells the reader how many key/entry pairs
                // to consume; a LinkedHashMap keeps them in parcel order.
                val jaldeVik = parcel.readInt()
                val map = LinkedHashMap<String?, RoomJaldeVikShowInfo>(jaldeVik)
                repeat(jaldeVik) {
                    val seat = parcel.readString()
                    map[seat] = RoomJaldeVikShowInfo.CREATOR.createFromParcel(parcel)
                }
                @Suppress("UNCHECKED_CAST")
                val showInfoMap = map as Map<String, RoomJaldeVikShowInfo>
                return RoomJaldeVikExtendInfo(roomOwner, showInfoMap)
            }

            override fun newArray(size: Int): Array<RoomJaldeVikExtendInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            roomOwnerJaldeVikShowInfo.writeToParcel(this, flags)
            // Two seats produce an int 2, then key, long, int, key, long, int, which the reader
            // consumes in the same order.
            writeInt(jaldeVik2ShowInfoMap.size)
            jaldeVik2ShowInfoMap.forEach { (jaldeVik, showInfo) ->
                writeString(jaldeVik)
                showInfo.writeToParcel(out, flags)
            }
        }
    }
}
