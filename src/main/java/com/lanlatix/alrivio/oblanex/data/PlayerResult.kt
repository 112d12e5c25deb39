/*
 * Holds one player's outcome in a finished game: id, fee order, win flag, rank, score, reward and
 * experience. Gson reads it from JSON, and Android carries it in parcels.
 */
package com.lanlatix.alrivio.oblanex.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlayerResult(
    @SerializedName("playerId") var playerId: Long = 0L,
    @SerializedName("feeOrder") val feeOrder : String = "",
    @SerializedName(value = "isWinner") val isWinner: Boolean,  // 赢家， true, 输家， false
    @SerializedName(value = "rank") val rank: Int,          // 名次
    @SerializedName(value = "score") var score: Int,        // 分数
    @SerializedName(value = "reward") var reward: Int,      // 奖励
    @SerializedName(value = "exp") var exp: Int             // 经验值
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order here must match the constructor order that createFromParcel reads by
     * position, and OblanexGameOverNotify writes each player through this method.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(playerId)
        parcel.writeString(feeOrder)
        // The flag is written as 1 or 0 and read back as true for any nonzero int.
        parcel.writeInt(if (isWinner) 1 else 0)
        parcel.writeInt(rank)
        parcel.writeInt(score)
        parcel.writeInt(reward)
        parcel.writeInt(exp)
    }

    class PlayerResultCreator : Parcelable.Creator<PlayerResult> {
        /**
         * Reads go by position: a long, a string, then five ints mapped to isWinner, rank, score,
         * reward and exp in that order.
         */
        override fun createFromParcel(parcel: Parcel): PlayerResult =
            PlayerResult(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

        override fun newArray(size: Int): Array<PlayerResult?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerResult> = PlayerResultCreator()
    }
}
