/*
 * Carries the mini slot section of the play center: a title, a visibility flag and an optional
 * config response. The parcel holds the title, then the flag as an int, then a presence marker
 * followed by the config's own parcel data only when a config exists. The creator reads in exactly
 * that order.
 */
package com.lanlatix.alrivio.module.room.playcenter.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.module.game.data.MiniSlotConfigInfoResponse
import com.lanlatix.alrivio.module.room.data.RoomPlayCenterData

data class RoomPlayCenterMiniSlotData(
    val title: String,
    val showMiniSlot: Boolean = false,
    val miniSlotConfigInfoRsp: MiniSlotConfigInfoResponse? = null
) : RoomPlayCenterData(), Parcelable {
    /**
     * Identity rests only on showMiniSlot. Two instances with different titles or configs but the
     * same flag count as the same item.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is RoomPlayCenterMiniSlotData && showMiniSlot == newItem.showMiniSlot
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeInt(if (showMiniSlot) 1 else 0)
        // The 0/1 marker is what lets the reader tell a null config apart from one that is
        // present. For example, a null config writes title, flag, 0 and nothing after that.
        if (miniSlotConfigInfoRsp == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The config writes its fields inline in this parcel, so its CREATOR must consume
            // exactly those bytes for any later reads to line up.
            miniSlotConfigInfoRsp.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomPlayCenterMiniSlotData> = MiniSlotDataCreator()
    }

    class MiniSlotDataCreator : Parcelable.Creator<RoomPlayCenterMiniSlotData> {
        override fun createFromParcel(parcel: Parcel): RoomPlayCenterMiniSlotData {
            return RoomPlayCenterMiniSlotData(
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    MiniSlotConfigInfoResponse.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(arraySize: Int): Array<RoomPlayCenterMiniSlotData?> {
            return arrayOfNulls(arraySize)
        }
    }
}
