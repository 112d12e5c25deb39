/*
 * Holds one user's entry in the lucky-game ranking, mapped from JSON by Gson, and writes it to a
 * Parcel field by field while the creator reads the same order back. userInfo is the only nullable
 * field and is preceded by a 0/1 presence flag; the three strings carry no flag and are read back
 * with non-null assertions.
 */
package com.lanlatix.alrivio.module.room.playcenter.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

data class LuckyGameUserRankData(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("rankScore")
    val rankScore: Long,
    @SerializedName("rankScoreGap")
    val rankScoreGap: Long,
    @SerializedName("scoreType")
    val scoreType: Int,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("countryFlag")
    val countryFlag: String,
    @SerializedName("userInfo")
    val userInfo: UserInfo?,
    @SerializedName("coinReward")
    val coinReward: Long,
    @SerializedName("userRank")
    val userRank: Int,
    @SerializedName("principals")
    val principals: String,
    @SerializedName("userInRoom")
    val userInRoom: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(uid)
        parcel.writeLong(rankScore)
        parcel.writeLong(rankScoreGap)
        parcel.writeInt(scoreType)
        parcel.writeString(countryCode)
        parcel.writeString(countryFlag)

        // Null userInfo writes only the 0 flag; otherwise 1 is followed by UserInfo's own parcel
        // layout.
        if (userInfo == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            userInfo.writeToParcel(parcel, flags);
        }
        parcel.writeLong(coinReward)
        parcel.writeInt(userRank)
        // principals is written without a presence flag, so the reader expects a string in this
        // slot.
        parcel.writeString(principals)
        parcel.writeInt(userInRoom)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LuckyGameUserRankData> = LuckyGameUserRankCreator()
    }

    class LuckyGameUserRankCreator : Parcelable.Creator<LuckyGameUserRankData> {
        override fun createFromParcel(parcel: Parcel): LuckyGameUserRankData {
            // Kotlin evaluates constructor arguments left to right, so the argument order here is
            // the read order and must match writeToParcel.
            return LuckyGameUserRankData(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcelableCreator<UserInfo>().createFromParcel(parcel),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<LuckyGameUserRankData?> {
            return arrayOfNulls(size)
        }
    }
}
