/*
 * Records a good a user holds, with the user's uid and the expiry, read from JSON and passed
 * between Android components as a Parcelable.
 */
package com.lanlatix.alrivio.store.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserGoodIdInfo(
    @SerializedName("goodId")
    val goodId: Long,

    @SerializedName("uid")
    val uid: Long,

    @SerializedName("expire")
    val expire: Long
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<UserGoodIdInfo> {
            // All three fields are longs read by position, so changing the write order in
            // writeToParcel would swap goodId, uid and expire on the way back.
            override fun createFromParcel(source: android.os.Parcel) =
                UserGoodIdInfo(source.readLong(), source.readLong(), source.readLong())

            override fun newArray(size: Int) = arrayOfNulls<UserGoodIdInfo>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) = dest.run {
        writeLong(goodId)
        writeLong(uid)
        writeLong(expire)
    }
}
