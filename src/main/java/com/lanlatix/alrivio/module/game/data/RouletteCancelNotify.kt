/*
 * Carries a roulette cancel broadcast: the round id and room id, read from the seqId and roomid
 * keys and parcelled as two longs.
 */
package com.lanlatix.alrivio.module.game.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 拨盘-取消通知广播
 */
data class RouletteCancelNotify(
    /** 回合id */
    @SerializedName("seqId") val seqId: Long,
    /** 房间id */
    @SerializedName("roomid") val roomId: Long,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(seqId)
        dest.writeLong(roomId)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android needs to
     * unparcel it.
     */
    companion object CREATOR : Parcelable.Creator<RouletteCancelNotify> {
        override fun createFromParcel(source: Parcel) : RouletteCancelNotify {
            // Both values are Longs passed by position, so reading them in any order but seqId
            // then roomId would silently swap them.
            return RouletteCancelNotify(
                source.readLong(),
                source.readLong(),
            )
        }

        override fun newArray(size: Int) : Array<RouletteCancelNotify?> {
            return arrayOfNulls(size)
        }
    }
}
