package com.lanlatix.alrivio.module.gift.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One gift of a lucky gift jackpot rank reward (LuckyGiftJackpotNotify.giftInfos): its icon, the coins it won
 * and the rank it reached. JSON names chosen (the server stand-in uses the same).
 */
data class GiftJackpotConfigInfo(
    @SerializedName("iconUrl") val iconUrl: String = "",
    @SerializedName("lotteryCoins") val lotteryCoins: Long = 0L,
    @SerializedName("ranking") val ranking: Int = 0,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(iconUrl)
        out.writeLong(lotteryCoins)
        out.writeInt(ranking)
    }

    companion object CREATOR : Parcelable.Creator<GiftJackpotConfigInfo> {
        override fun createFromParcel(parcel: Parcel) =
            GiftJackpotConfigInfo(parcel.readString().orEmpty(), parcel.readLong(), parcel.readInt())

        override fun newArray(size: Int): Array<GiftJackpotConfigInfo?> = arrayOfNulls(size)
    }
}
