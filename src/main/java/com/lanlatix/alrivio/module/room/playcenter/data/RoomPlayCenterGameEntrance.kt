/*
 * Describes one game entry in the room play center list: its game type, whether a new tag shows,
 * and optional URLs and sub type. As a RoomPlayCenterData item it supplies its own identity check.
 * It parcels the type by its constant name and the remaining fields in a fixed order that the
 * nested creator reads back in the same sequence.
 */
package com.lanlatix.alrivio.module.room.playcenter.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.module.room.data.RoomPlayCenterData

data class RoomPlayCenterGameEntrance(
    val type: RoomPlayCenterGameType,
    var showNewTag: Boolean = false,
    val url: String? = null,
    val loadingUrl: String? = null,
    val offlineUrl: String? = null,
    val subType: String? = null
) : RoomPlayCenterData(), Parcelable {
    /**
     * Matches only another entrance with the same type and showNewTag. URLs and subType are
     * ignored, so flipping the mutable showNewTag makes an otherwise equal entry count as a
     * different item.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is RoomPlayCenterGameEntrance &&
            type == newItem.type &&
            showNewTag == newItem.showNewTag
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Storing the name rather than the ordinal keeps the parcel readable if constants are
        // reordered, but renaming a constant breaks it.
        out.writeString(type.name)
        out.writeInt(if (showNewTag) 1 else 0)
        out.writeString(url)
        out.writeString(loadingUrl)
        out.writeString(offlineUrl)
        out.writeString(subType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomPlayCenterGameEntrance> = GameEntranceCreator()
    }

    class GameEntranceCreator : Parcelable.Creator<RoomPlayCenterGameEntrance> {
        override fun createFromParcel(parcel: Parcel): RoomPlayCenterGameEntrance {
            return RoomPlayCenterGameEntrance(
                RoomPlayCenterGameType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(arraySize: Int): Array<RoomPlayCenterGameEntrance?> {
            return arrayOfNulls(arraySize)
        }
    }
}
