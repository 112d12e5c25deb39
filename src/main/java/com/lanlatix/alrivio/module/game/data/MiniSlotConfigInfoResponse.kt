package com.lanlatix.alrivio.module.game.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Mini slot entrance config: today's bet, the keys held and the bet threshold of each level.
 */
data class MiniSlotConfigInfoResponse(
    @SerializedName("todayBetCoin") val todayBetCoin: Long = 0,
    @SerializedName("keyNum") val keyNum: Int = 0,
    @SerializedName("keyConfig") val keyConfig: List<MiniSlotKeyConfig> = emptyList(),
) : Parcelable {

    /** The bet a level needs. */
    data class MiniSlotKeyConfig(
        @SerializedName("level") val level: Int = 0,
        @SerializedName("betCoin") val betCoin: Long = 0,
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(todayBetCoin)
        dest.writeInt(keyNum)
        dest.writeInt(keyConfig.size)
        keyConfig.forEach {
            dest.writeInt(it.level)
            dest.writeLong(it.betCoin)
        }
    }

    /** Reads in the writeToParcel order: the level count comes before the pairs. */
    companion object CREATOR : Parcelable.Creator<MiniSlotConfigInfoResponse> {
        override fun createFromParcel(source: Parcel): MiniSlotConfigInfoResponse {
            val todayBetCoin = source.readLong()
            val keyNum = source.readInt()
            val keyConfig = List(source.readInt()) { MiniSlotKeyConfig(source.readInt(), source.readLong()) }
            return MiniSlotConfigInfoResponse(todayBetCoin, keyNum, keyConfig)
        }

        override fun newArray(size: Int): Array<MiniSlotConfigInfoResponse?> = arrayOfNulls(size)
    }
}
