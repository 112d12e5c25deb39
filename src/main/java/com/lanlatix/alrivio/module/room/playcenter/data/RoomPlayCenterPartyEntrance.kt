/*
 * Describes one party-play entrance item (its type, optional activity tool data, remaining count
 * and new-tag flag) and carries it across a Parcel. writeToParcel and the creator must handle
 * fields in the same order: the type name, a 0/1 presence marker with any nested tool data, then
 * remainTimes, then showNewTag as an int.
 */
package com.lanlatix.alrivio.module.room.playcenter.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.module.room.data.RoomPlayCenterData

data class RoomPlayCenterPartyEntrance(
    val type: RoomPlayCenterPartyType,
    val activityToolData: RoomPlayCenterActivityToolData? = null,
    var remainTimes: Int = 0,
    var showNewTag: Boolean = false,
) : RoomPlayCenterData(), Parcelable {

    override fun areItemsTheSame(newItem: Any): Boolean {
        if (newItem !is RoomPlayCenterPartyEntrance) return false
        // Entries match when type, remainTimes and showNewTag are equal; activityToolData is not
        // compared.
        return this.type == newItem.type && this.remainTimes == newItem.remainTimes && this.showNewTag == newItem.showNewTag
    }

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(type.name)
        // The 0 or 1 marker tells the reader whether nested tool data follows.
        if (activityToolData == null) writeInt(0) else {
            writeInt(1)
            activityToolData.writeToParcel(out, flags)
        }
        writeInt(remainTimes)
        writeInt(if (showNewTag) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomPlayCenterPartyEntrance> = PartyEntranceCreator()
    }

    class PartyEntranceCreator : Parcelable.Creator<RoomPlayCenterPartyEntrance> {

        override fun createFromParcel(parcel: Parcel): RoomPlayCenterPartyEntrance {
            return parcel.run {
                RoomPlayCenterPartyEntrance(
                    type = RoomPlayCenterPartyType.valueOf(readString()!!),
                    activityToolData = if (readInt() == 0) null else RoomPlayCenterActivityToolData.CREATOR.createFromParcel(this),
                    remainTimes = readInt(),
                    showNewTag = readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<RoomPlayCenterPartyEntrance?> {
            return arrayOfNulls(size)
        }
    }
}
