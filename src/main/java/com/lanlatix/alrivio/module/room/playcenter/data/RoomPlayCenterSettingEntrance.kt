/*
 * Describes one settings entrance item by its setting type and new-tag flag. It parcels the type's
 * name followed by the flag as an int, and the creator reads the same two values back in that
 * order.
 */
package com.lanlatix.alrivio.module.room.playcenter.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.module.room.data.RoomPlayCenterData

data class RoomPlayCenterSettingEntrance(
    val type: RoomPlayCenterSettingType,
    var showNewTag: Boolean = false,
) : RoomPlayCenterData(), Parcelable {

    override fun areItemsTheSame(newItem: Any): Boolean {
        if (newItem !is RoomPlayCenterSettingEntrance) return false
        // Both the type and the new-tag flag must match, so toggling showNewTag makes this return
        // false.
        return this.type == newItem.type && this.showNewTag == newItem.showNewTag
    }

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(type.name)
        writeInt(if (showNewTag) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomPlayCenterSettingEntrance> = SettingEntranceCreator()
    }

    class SettingEntranceCreator : Parcelable.Creator<RoomPlayCenterSettingEntrance> {

        override fun createFromParcel(parcel: Parcel): RoomPlayCenterSettingEntrance {
            return parcel.run {
                RoomPlayCenterSettingEntrance(
                    type = RoomPlayCenterSettingType.valueOf(readString()!!),
                    showNewTag = readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<RoomPlayCenterSettingEntrance?> {
            return arrayOfNulls(size)
        }
    }
}
