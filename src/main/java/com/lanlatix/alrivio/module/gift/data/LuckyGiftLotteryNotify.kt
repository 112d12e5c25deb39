/*
 * Carries a lucky-gift lottery result (sender, gift, ratio, coins won, display place, optional
 * count and a show flag), parsed from JSON by Gson and made Parcelable by hand. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order, because a Parcel
 * stores no field names; adding, removing or reordering a field means changing both.
 */
package com.lanlatix.alrivio.module.gift.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class LuckyGiftLotteryNotify(
    @SerializedName("userInfo") val userInfo: UserInfo,
    @SerializedName("giftInfo") val giftInfo: GiftInfo,
    @SerializedName("lotteryRatio") val lotteryRatio: Int,
    @SerializedName("lotteryCoins") val lotteryCoins: Int,
    @SerializedName("showPlace") val showPlace: Int,
    @SerializedName("giftCount") @GsonNullable val giftCount: Int? = null,
    @SerializedName("showLottery") val showLottery: Boolean
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LuckyGiftLotteryNotify> = object : Parcelable.Creator<LuckyGiftLotteryNotify> {
            // Reads in write order: userInfo, giftInfo, three ints, the giftCount flag with its
            // optional value, then showLottery.
            override fun createFromParcel(parcel: Parcel): LuckyGiftLotteryNotify {
                return LuckyGiftLotteryNotify(
                    userInfo = parcelableCreator<UserInfo>().createFromParcel(parcel),
                    giftInfo = GiftInfo.CREATOR.createFromParcel(parcel),
                    lotteryRatio = parcel.readInt(),
                    lotteryCoins = parcel.readInt(),
                    showPlace = parcel.readInt(),
                    giftCount = if (parcel.readInt() == 0) { null } else { parcel.readInt() },
                    showLottery = parcel.readInt() != 0
                )
            }
            override fun newArray(size: Int): Array<LuckyGiftLotteryNotify?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        userInfo.writeToParcel(out, flags)
        giftInfo.writeToParcel(out, flags)
        out.writeInt(lotteryRatio)
        out.writeInt(lotteryCoins)
        out.writeInt(showPlace)
        // Presence flag, then the value when giftCount is set
        if (giftCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(giftCount)
        }
        // Booleans are stored as ints, and the reader treats any nonzero value as true.
        out.writeInt(if (showLottery) 1 else 0)
    }
}
