/*
 * Holds a good's id with its price and duration options, read from JSON and passed between Android
 * components as a Parcelable.
 */
package com.lanlatix.alrivio.store.data

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * @param goodId 商品id
 * @param prices 价格时长信息
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GoodIdInfo(
    @Expose
    @SerializedName("goodId")
    val goodId: Long,

    @Expose
    @SerializedName("prices")
    val prices: List<GoodIdPrice>
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<GoodIdInfo> {
            // Reads in the order writeToParcel writes: the id, then the price count, then that
            // many prices; a count of 0 gives an empty list.
            override fun createFromParcel(source: android.os.Parcel) = GoodIdInfo(
                source.readLong(),
                MutableList(source.readInt()) { GoodIdPrice.CREATOR.createFromParcel(source) }
            )

            override fun newArray(size: Int) = arrayOfNulls<GoodIdInfo>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) = dest.run {
        writeLong(goodId)
        writeInt(prices.size)
        // Each price is written inline with flags 0, so the prices sit back to back in the parcel
        // right after the count.
        prices.forEach { it.writeToParcel(this, 0) }
    }
}
