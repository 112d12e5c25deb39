package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * A size (px) of a view or of the game container, as the cocos game gives or is given it.
 */
data class CocosViewSize(
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(width)
        out.writeInt(height)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CocosViewSize> = object : Parcelable.Creator<CocosViewSize> {
            override fun createFromParcel(parcel: Parcel): CocosViewSize = CocosViewSize(parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<CocosViewSize?> = arrayOfNulls(size)
        }
    }
}
