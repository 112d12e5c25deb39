/*
 * Carries roulette settings: an int limitNum and two float rebate values, taken from the
 * same-named JSON keys. They are parcelled in that order.
 */
package com.lanlatix.alrivio.module.game.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RouletteConfigInfo(
    @SerializedName("limitNum") val limitNum: Int,
    @SerializedName("officialRebate") val officialRebate: Float,
    @SerializedName("ownerRebate") val ownerRebate: Float
): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The two floats are told apart only by position, so the write order here must match the read
     * order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(limitNum)
        dest.writeFloat(officialRebate)
        dest.writeFloat(ownerRebate)
    }

    companion object CREATOR : Parcelable.Creator<RouletteConfigInfo> {
        override fun createFromParcel(source: Parcel) : RouletteConfigInfo {
            // Arguments map by position: the first readFloat becomes officialRebate and the second
            // ownerRebate. Swapping them would compile and run without any error.
            return RouletteConfigInfo(
                source.readInt(),
                source.readFloat(),
                source.readFloat(),
            )
        }

        override fun newArray(size: Int) : Array<RouletteConfigInfo?> {
            return arrayOfNulls(size)
        }
    }
}
