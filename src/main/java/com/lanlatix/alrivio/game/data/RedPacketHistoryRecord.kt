/*
 * Holds one red packet sent earlier: its sender, send time, refund amount and room, read from JSON
 * under the given serialized names. The JSON names senderNick and senderUrlImg map to senderName
 * and senderAvatar. The record can travel as a Parcel, and the write and read sides must list the
 * seven fields in the same order.
 */
package com.lanlatix.alrivio.game.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RedPacketHistoryRecord(
    @SerializedName("redPacketId")
    //红包id
    val redPacketId: String,
    @SerializedName("sender")
    //发起人uid
    val sender: Long,
    @SerializedName("senderNick")
    //发起人名字
    var senderName: String = "",
    @SerializedName("senderUrlImg")
    //发起人头像
    var senderAvatar: String = "",
    @SerializedName("sendTs")
    //发送时间时间戳
    val sendTime: Long,
    @SerializedName("refundCoin")
    //退款金额
    val refundCoin: Int,
    @SerializedName("roomId") var roomId: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the constructor order in createFromParcel. For example, sendTime
     * is the fifth value written and the fifth value read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(redPacketId)
        parcel.writeLong(sender)
        parcel.writeString(senderName)
        parcel.writeString(senderAvatar)
        parcel.writeLong(sendTime)
        // refundCoin is written as an int, unlike the Long fields around it, so it must be read
        // back with readInt.
        parcel.writeInt(refundCoin)
        parcel.writeLong(roomId)
    }

    class RedPacketHistoryRecordCreator : Parcelable.Creator<RedPacketHistoryRecord> {
        override fun createFromParcel(parcel: Parcel): RedPacketHistoryRecord {
            // The three strings are unwrapped with !!, so a null in the parcel throws instead of
            // producing a record.
            return RedPacketHistoryRecord(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<RedPacketHistoryRecord?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedPacketHistoryRecord> = RedPacketHistoryRecordCreator()
    }
}
