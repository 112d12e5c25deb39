/*
 * Holds a guild salary level and tag text as a GUILD_TAG decor item that can be parceled. As a
 * data class, its equals, hashCode and toString come from these two constructor properties.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UnionInfoDecor(
    @SerializedName("currSalaryLevel")
    val currSalaryLevel: Int,
    @SerializedName("tag")
    val tag: String
) : DecorItem(DecorType.GUILD_TAG), Parcelable {

    companion object CREATOR : Parcelable.Creator<UnionInfoDecor> {
        override fun createFromParcel(parcel: Parcel): UnionInfoDecor {
            // Reads the Int and then the String, matching the order in writeToParcel; a null
            // string makes !! throw.
            return UnionInfoDecor(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UnionInfoDecor?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(currSalaryLevel)
        parcel.writeString(tag)
    }

    override fun describeContents(): Int {
        return 0
    }
}
