/*
 * Carries a round number and its winning score, read from JSON keys "round" and "win_score", and
 * moves them through Android Parcels. writeToParcel writes round and then score as two ints, and
 * the creator reads them back in that order, so the two must change together.
 */
package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RoundScoreInfoData(
    @SerializedName("round")
    val round: Int,
    @SerializedName("win_score")
    val score: Int
) : GameToNativeInfoData() {
    class RoundScoreInfoCreator: Parcelable.Creator<RoundScoreInfoData> {
        override fun createFromParcel(parcel: Parcel): RoundScoreInfoData {
            // The first int read is round and the second is score, matching the write order.
            return RoundScoreInfoData(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<RoundScoreInfoData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoundScoreInfoData> = RoundScoreInfoCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(round)
        out.writeInt(score)
    }
}
