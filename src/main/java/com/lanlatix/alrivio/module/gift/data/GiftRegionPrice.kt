/*
 * Holds a price for one region, read from JSON through the Gson field names and passed between
 * Android components as a Parcelable.
 */
package com.lanlatix.alrivio.module.gift.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GiftRegionPrice(
    @SerializedName("region")
    val region: String,
    @SerializedName("price")
    val price: Int
) : Parcelable {
    /**
     * Reads region then price, the same order writeToParcel writes them; the !! throws if the
     * parcel holds a null string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(region)
        parcel.writeInt(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GiftRegionPrice> {
        override fun createFromParcel(parcel: Parcel): GiftRegionPrice {
            return GiftRegionPrice(parcel)
        }

        override fun newArray(size: Int): Array<GiftRegionPrice?> {
            return arrayOfNulls(size)
        }
    }
}
