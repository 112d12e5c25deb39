package com.lanlatix.alrivio.module.profile.decorate.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The level a goods item needs: `levelType` is a CommonLevelType type (wealth or user level),
 * `level` the level to reach.
 */
data class CommonLevelConfig(
    @SerializedName("levelType")
    val levelType: Int,
    @SerializedName("level")
    val level: Int,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(levelType)
        dest.writeInt(level)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommonLevelConfig> {
            override fun createFromParcel(source: Parcel): CommonLevelConfig = CommonLevelConfig(source.readInt(), source.readInt())

            override fun newArray(size: Int): Array<CommonLevelConfig?> = arrayOfNulls(size)
        }
    }
}
