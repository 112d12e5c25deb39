/*
 * Holds a lucky-gift jackpot notice read from JSON and parcels it by hand. The coin total comes
 * first, then an optional user, an optional list of jackpot config entries, and two strings.
 * createFromParcel mirrors writeToParcel field for field, so the two must change together.
 */
package com.lanlatix.alrivio.module.gift.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class LuckyGiftJackpotNotify(
    @SerializedName("sumLotteryCoins")
    val sumLotteryCoins: Long,
    @SerializedName("userInfo")
    val userInfo: UserInfo?,
    @SerializedName("giftInfos")
    val giftInfos: List<GiftJackpotConfigInfo>?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("text")
    val text: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(sumLotteryCoins)
        // Each nullable object is preceded by a 0/1 presence flag, so the reader knows whether to
        // call the nested creator.
        if (userInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            userInfo.writeToParcel(out, flags)
        }

        if (giftInfos == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The list is written as flag 1, then its size, then each element. For example, two
            // entries produce 1, 2, entry, entry.
            val size = giftInfos.size
            out.writeInt(size)
            for (i in giftInfos) {
                i.writeToParcel(out, flags)
            }
        }
        out.writeString(title)
        out.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<LuckyGiftJackpotNotify> {
        override fun createFromParcel(parcel: Parcel): LuckyGiftJackpotNotify {
            val sumLotteryCoins = parcel.readLong()
            val userInfo = if (parcel.readInt() == 0) null else parcelableCreator<UserInfo>().createFromParcel(parcel)
            // The first readInt is the presence flag and the second is the element count. List(it)
            // uses that count to read that many entries.
            val giftInfos = if (parcel.readInt() == 0) null else parcel.readInt().let {
                List(it) {
                    GiftJackpotConfigInfo.CREATOR.createFromParcel(parcel)
                }
            }
            return LuckyGiftJackpotNotify(sumLotteryCoins, userInfo, giftInfos, parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<LuckyGiftJackpotNotify?> {
            return arrayOfNulls(size)
        }
    }

}
