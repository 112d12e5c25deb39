/*
 * Carries a pixel point across the game bridge: Gson reads it from the x and y keys, and a parcel
 * stores it as two ints, x first. The click op data parcel a point ahead of their size.
 */
package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * A point (px) the cocos game gives or is given for a native view.
 */
data class CocosPosition(
    @SerializedName("x")
    val x: Int,
    @SerializedName("y")
    val y: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(x)
        out.writeInt(y)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CocosPosition> = object : Parcelable.Creator<CocosPosition> {
            // Reads x, then y, in the order writeToParcel writes them; reading them in the other
            // order would swap the coordinates.
            override fun createFromParcel(parcel: Parcel): CocosPosition = CocosPosition(parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<CocosPosition?> = arrayOfNulls(size)
        }
    }
}
