package com.lanlatix.alrivio.store.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class StoreGoodsInfo(
    @SerializedName("goldCoins")
    val goldCoins: Int,

    @SerializedName("goodsType")
    val goodsType: Int,

    @SerializedName("id")
    val id: Long,

    @SerializedName("payType")
    val payType: Int,

    @SerializedName("previewUrl")
    val previewUrl: String,

    @SerializedName("url")
    val resUrl: String,

    @SerializedName("validPeriod")
    val validPeriod: Long
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<StoreGoodsInfo> {
            // The read order must match writeToParcel: int, int, long, int, string, string, long.
            // Both strings are read with !!, so a null string in the parcel throws.
            override fun createFromParcel(source: android.os.Parcel) = StoreGoodsInfo(
                source.readInt(),
                source.readInt(),
                source.readLong(),
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<StoreGoodsInfo>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) = dest.run {
        writeInt(goldCoins)
        writeInt(goodsType)
        writeLong(id)
        writeInt(payType)
        writeString(previewUrl)
        // resUrl comes from the JSON key "url", not "resUrl".
        writeString(resUrl)
        writeLong(validPeriod)
    }
}
