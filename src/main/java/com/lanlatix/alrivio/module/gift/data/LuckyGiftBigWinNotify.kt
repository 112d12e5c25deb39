/*
 * Holds a lucky-gift big-win notice read from JSON and parcels it by hand. The user and gift
 * objects are written by their own writers, then the numeric fields, then the optional count.
 * createFromParcel reads them back in that same sequence, so both sides must stay aligned.
 */
package com.lanlatix.alrivio.module.gift.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class LuckyGiftBigWinNotify(
    @SerializedName("userInfo")
    val userInfo: UserInfo,
    @SerializedName("giftInfo")
    val giftInfo: GiftInfo,
    @SerializedName("lotteryRatio")
    val lotteryRatio: Int,
    @SerializedName("lotteryCoins")
    val lotteryCoins: Long,
    @SerializedName("showPlace")
    val showPlace: Int,
    @SerializedName("giftCount")
    @GsonNullable
    val giftCount: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        userInfo.writeToParcel(out, flags)
        giftInfo.writeToParcel(out, flags)
        out.writeInt(lotteryRatio)
        out.writeLong(lotteryCoins)
        out.writeInt(showPlace)
        // A nullable Int has no Parcel primitive, so a 0/1 flag comes first. A null count writes
        // only 0, while a count of 5 writes 1 and then 5.
        giftCount.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<LuckyGiftBigWinNotify> {
        override fun createFromParcel(parcel: Parcel): LuckyGiftBigWinNotify {
            // The last argument reads the flag first and reads the count only when the flag is
            // nonzero.
            return LuckyGiftBigWinNotify(parcelableCreator<UserInfo>().createFromParcel(parcel), GiftInfo.CREATOR.createFromParcel(parcel),
                parcel.readInt(), parcel.readLong(), parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<LuckyGiftBigWinNotify?> {
            return arrayOfNulls(size)
        }
    }

}
