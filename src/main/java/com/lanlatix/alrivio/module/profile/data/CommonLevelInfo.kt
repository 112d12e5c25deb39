/*
 * Describes a user's level standing, read from JSON through Gson field names and passed between
 * Android components as a Parcelable. The parcel constructor and writeToParcel must handle fields
 * in the same order. Each nullable number is written as a presence flag followed by its value, so
 * null survives the round trip.
 */
package com.lanlatix.alrivio.module.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CommonLevelInfo(
    // 当前等级
    @SerializedName(value = "currLevel") val currLevel: Int,
    // 等级过期时间
    @SerializedName(value = "expireTs") val expireTs: Long,
    // 当前分数
    @SerializedName(value = "score") val score: Long,
    // 下一等级
    @SerializedName(value = "nextLevel") val nextLevel: Int?,
    // 下一等级名字
    @SerializedName(value = "nextLevelName") val nextLevelName: String?,
    // 下一等级分数
    @SerializedName(value = "nextScore") val nextScore: Long?,
    // 上一等级
    @SerializedName(value = "lastLevel") val lastLevel: Int?,
    // 上一等级分数
    @SerializedName(value = "lastScore") val lastScore: Long?
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them. For each nullable number, a flag of 0
     * yields null and its value is not read. Any other flag reads the value that follows.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt().takeIf { it != 0 }?.let{ parcel.readInt() },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let{ parcel.readLong() },
        parcel.readInt().takeIf { it != 0 }?.let{ parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let{ parcel.readLong() }
    )

    override fun writeToParcel(p: Parcel, f: Int) {
        p.writeInt(currLevel)
        p.writeLong(expireTs)
        p.writeLong(score)
        // For example, nextLevel = 5 writes 1 then 5, and null writes only 0. The elvis branch
        // runs only for null, because the let block returns Unit.
        nextLevel?.let { p.writeInt(1); p.writeInt(it) } ?: let { p.writeInt(0) }
        // The string is written without a flag, since writeString and readString already carry
        // null themselves.
        p.writeString(nextLevelName)
        nextScore?.let { p.writeInt(1); p.writeLong(it) } ?: let { p.writeInt(0) }
        lastLevel?.let { p.writeInt(1); p.writeInt(it) } ?: let { p.writeInt(0) }
        lastScore?.let { p.writeInt(1); p.writeLong(it) } ?: let { p.writeInt(0) }
    }

    override fun describeContents() = 0

    /**
     * Android finds this companion through the CREATOR name to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<CommonLevelInfo> {
        override fun createFromParcel(p0: Parcel) = CommonLevelInfo(p0)
        override fun newArray(p0: Int) = arrayOfNulls<CommonLevelInfo>(p0)
    }
}
