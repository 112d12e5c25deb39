/*
 * Holds a view position and size, read from JSON keys "position" and "size", and passes them
 * through a Parcel by calling each value's own parceling. writeToParcel writes position and then
 * size, and the creator reads them back with each type's CREATOR in that order.
 */
package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ShowTrophyOpData(
    @SerializedName("position")
    val position: CocosPosition,
    @SerializedName("size")
    val size: CocosViewSize
) : GameToNativeOpData() {
    class ShowTrophyOpCreator: Parcelable.Creator<ShowTrophyOpData> {
        override fun createFromParcel(parcel: Parcel): ShowTrophyOpData {
            // Reads must follow the write order, position first, because both creators consume the
            // same parcel in sequence.
            return ShowTrophyOpData(
                CocosPosition.CREATOR.createFromParcel(parcel),
                CocosViewSize.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ShowTrophyOpData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowTrophyOpData> = ShowTrophyOpCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        position.writeToParcel(out, flags)
        size.writeToParcel(out, flags)
    }
}
