/*
 * Reward notice for a wedding red packet in a room, with a level and an optional rank list. It is
 * Parcelable with a hand-written layout: roomId, level, a presence flag, then the list size and
 * each entry.
 */
package com.lanlatix.alrivio.module.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class WeddingRedPacketRewardNotify(
    @SerializedName("roomid") val roomId: Long,
    @SerializedName("level") val level: Int,
    @GsonNullable @SerializedName("rankInfo") val rankInfo: List<RedPacketRankRewardInfo>?
) : Parcelable{

    class RewardNotifyCreator : Parcelable.Creator<WeddingRedPacketRewardNotify>{
        override fun createFromParcel(parcel: Parcel): WeddingRedPacketRewardNotify {
            val roomId = parcel.readLong()
            val level = parcel.readInt()
            // A flag of 0 means the list was null. Any other value reads a count and then that
            // many entries, so this read order must match writeToParcel exactly.
            val rankInfo = parcel.readInt().takeIf { it!=0 }?.let {
                arrayListOf<RedPacketRankRewardInfo>().apply {
                    repeat(parcel.readInt()){
                        add(RedPacketRankRewardInfo.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            return WeddingRedPacketRewardNotify(
                roomId = roomId,
                level = level,
                rankInfo = rankInfo
            )
        }

        override fun newArray(size: Int): Array<WeddingRedPacketRewardNotify?> {
            return arrayOfNulls(size)
        }
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<WeddingRedPacketRewardNotify> = RewardNotifyCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(roomId)
        out.writeInt(level)
        // Null and empty lists stay distinct. Null writes only 0, while an empty list writes 1 and
        // then size 0 and reads back as an empty list. Two entries write 1, 2, then each entry.
        if (rankInfo == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(rankInfo.size)
            rankInfo.forEach { rankReward ->
                rankReward.writeToParcel(out,flags)
            }
        }
    }
}
