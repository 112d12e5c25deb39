/*
 * Carries a roulette room-owner rebate notice: the round seqId, a uid and a coins amount. The
 * values come from the same-named keys and are parcelled as two longs and an int.
 */
package com.lanlatix.alrivio.module.game.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 拨盘-主播返利通知
 */
data class RouletteRoomOwnerRebateNotify(
    /** 回合id */
    @SerializedName("seqId") val seqId: Long,
    @SerializedName("uid") val uid: Long,
    @SerializedName("coins") val coins: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The layout is long, long, int, and createFromParcel reads it back in exactly this sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(seqId)
        dest.writeLong(uid)
        dest.writeInt(coins)
    }

    companion object CREATOR : Parcelable.Creator<RouletteRoomOwnerRebateNotify> {
        override fun createFromParcel(source: Parcel) : RouletteRoomOwnerRebateNotify {
            // seqId and uid are both Longs given by position. Reading them out of order would swap
            // the round id and the uid with no error.
            return RouletteRoomOwnerRebateNotify(
                source.readLong(),
                source.readLong(),
                source.readInt(),
            )
        }

        override fun newArray(size: Int) : Array<RouletteRoomOwnerRebateNotify?> {
            return arrayOfNulls(size)
        }
    }
}
