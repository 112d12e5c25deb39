/*
 * Carries one medal's type, level and static and dynamic image URLs, parsed from JSON by Gson and
 * passed between components as a Parcelable.
 */
package com.lanlatix.alrivio.module.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

//勋章
data class UserMedal(
    @SerializedName("type")
    val type: Long,

    @SerializedName("level")
    val level: Int,

    @SerializedName("url")
    val url: String,

    @SerializedName("dynamicUrl")
    val dynamicUrl: String,

) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(type)
        out.writeInt(level)
        out.writeString(url)
        out.writeString(dynamicUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserMedal> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<UserMedal> {
        /**
         * Reads type, level, url and dynamicUrl in the order writeToParcel writes them; either
         * string being null throws through the !! operator.
         */
        override fun createFromParcel(input: Parcel): UserMedal {
            return UserMedal(
                input.readLong(),
                input.readInt(),
                input.readString()!!,
                input.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<UserMedal?> {
            return arrayOfNulls(size)
        }
    }
}
