/*
 * Pairs a user ID with a special ID number and its expiry value. It is mapped from JSON by Gson
 * and carried between components as a Parcelable.
 */
package com.lanlatix.alrivio.module.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GoodIdInfo (
    // 靓号
    @SerializedName(value = "goodId")
    val goodId: Int,
    // 用户ID
    @SerializedName(value = "uid")
    val uid: Long,
    // 过期时间
    @SerializedName(value = "expire")
    val expire: Long,
) : Parcelable {
    /**
     * Reads int, long, long in exactly the order writeToParcel writes goodId, uid and expire.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
    )

    override fun writeToParcel(p: Parcel, f: Int) {
        p.writeInt(goodId)
        p.writeLong(uid)
        p.writeLong(expire)
    }

    override fun describeContents() = 0

    /**
     * This named companion is the Parcelable.Creator that Android uses to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<GoodIdInfo> {
        override fun createFromParcel(p0: Parcel) = GoodIdInfo(p0)
        override fun newArray(p0: Int) = arrayOfNulls<GoodIdInfo>(p0)
    }
}
