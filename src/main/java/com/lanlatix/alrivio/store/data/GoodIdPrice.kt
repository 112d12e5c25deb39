/*
 * One price option of a good (its id, price, duration and discount), plus a local selection flag
 * that is carried through parcels.
 */
package com.lanlatix.alrivio.store.data

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * @param discountId 价格id
 * @param price 价格
 * @param duration 商品期限
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GoodIdPrice(
    @Expose
    @SerializedName("discountId")
    val discountId: Long,

    @Expose
    @SerializedName("price")
    val price: Int,

    @Expose
    @SerializedName("duration")
    val duration: Long,

    @Expose
    @SerializedName("discount")
    val discount: Int,

    var isSelected: Boolean = false
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<GoodIdPrice> {
            // Fields are read by position, so this order must mirror writeToParcel's: long, int,
            // long, int, then the selection flag as an int.
            override fun createFromParcel(source: android.os.Parcel) = GoodIdPrice(
                source.readLong(),
                source.readInt(),
                source.readLong(),
                source.readInt(),
                source.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<GoodIdPrice>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) = dest.run {
        writeLong(discountId)
        writeInt(price)
        writeLong(duration)
        writeInt(discount)
        // The selection is stored as the int 1 or 0, and reading treats any nonzero value as true,
        // so a selected price comes back selected.
        writeInt(if (isSelected) 1 else 0)
    }
}
