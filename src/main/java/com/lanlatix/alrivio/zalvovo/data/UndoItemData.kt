/*
 * Carries a diamond count from JSON key "diamond" and parcels it as one int, which the creator
 * reads back.
 */
package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UndoItemData(
    @SerializedName("diamond")
    val diamond: Int
) : Parcelable {
    class UndoItemCreator : Parcelable.Creator<UndoItemData> {
        override fun createFromParcel(parcel: Parcel): UndoItemData {
            return UndoItemData(parcel.readInt())
        }

        override fun newArray(size: Int): Array<UndoItemData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UndoItemData> = UndoItemCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * This single int is the only value the creator reads, so adding a field means updating both
     * sides.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(diamond)
    }
}
