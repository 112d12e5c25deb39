/*
 * Holds a user's family membership, with rank read from the JSON field lastSeasonRanking, parsed
 * by Gson and passed between Android components as a Parcelable.
 */
package com.lanlatix.alrivio.module.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class UserFamilyInfo(
    @SerializedName("id")
    @Must
    val id: Long,
    @SerializedName("uid")
    @Must
    val uid: Long,
    @SerializedName("lastSeasonRanking")
    val rank: Int,
    @SerializedName("tag")
    val tag: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * True only when this entry's uid equals the signed-in user's id from ProfileModule.
     */
    fun isOwner() : Boolean {
        return uid == ProfileModule.instance.getSelfUserId()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(uid)
        out.writeInt(rank)
        out.writeString(tag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserFamilyInfo> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<UserFamilyInfo> {
        /**
         * Reads id, uid, rank and tag in the same order writeToParcel writes them; a null tag
         * string throws through the !! operator.
         */
        override fun createFromParcel(input: Parcel): UserFamilyInfo {
            return UserFamilyInfo(
                input.readLong(),
                input.readLong(),
                input.readInt(),
                input.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<UserFamilyInfo?> {
            return arrayOfNulls(size)
        }
    }
}
