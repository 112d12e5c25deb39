/*
 * Holds a subtitle entry with an id, a name and a sort value, read from JSON through the Gson
 * field names and passed between Android components as a Parcelable. The parcel constructor and
 * writeToParcel must keep the same field order, int, string, int, or the values land in the wrong
 * fields.
 */
package com.lanlatix.alrivio.module.gift.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GiftSubTitleMsg(
    @SerializedName("subTitleId")
    val subTitleId: Int,
    @SerializedName("subTitleName")
    val subTitleName: String,
    @SerializedName("sort")
    val sort: Int,
) : Parcelable {
    /**
     * The !! throws if the parcel holds a null string where subTitleName should be.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(subTitleId)
        parcel.writeString(subTitleName)
        parcel.writeInt(sort)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GiftSubTitleMsg> {
        override fun createFromParcel(parcel: Parcel): GiftSubTitleMsg {
            return GiftSubTitleMsg(parcel)
        }

        override fun newArray(size: Int): Array<GiftSubTitleMsg?> {
            return arrayOfNulls(size)
        }
    }
}
