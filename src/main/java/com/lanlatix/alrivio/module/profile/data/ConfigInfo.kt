/*
 * Holds one configuration entry for a user, with a type code and an optional string value. It is
 * mapped from JSON by Gson and is Parcelable.
 */
package com.lanlatix.alrivio.module.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class ConfigInfo (
    // 配置类型
    @SerializedName(value = "configType")
    val configType: Int,
    // 配置值
    @GsonNullable
    @SerializedName(value = "configValue")
    val configValue: String?,
    // 用户ID
    @SerializedName(value = "uid")
    val uid: Long,
) : Parcelable {
    /**
     * The read order must match writeToParcel: int, then string, then long. A mismatch would shift
     * every field after it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readLong(),
    )

    override fun writeToParcel(p: Parcel, f: Int) {
        p.writeInt(configType)
        // A null configValue round-trips as null through writeString and readString.
        p.writeString(configValue)
        p.writeLong(uid)
    }

    override fun describeContents() = 0

    /**
     * This named companion is the Parcelable.Creator that Android looks up by name.
     */
    companion object CREATOR : Parcelable.Creator<ConfigInfo> {
        override fun createFromParcel(p0: Parcel) = ConfigInfo(p0)
        override fun newArray(p0: Int) = arrayOfNulls<ConfigInfo>(p0)
    }
}
