/*
 * Holds one red packet's state (its coin and grab totals, sender, time, and whether the current
 * user has opened it), read from JSON through the Gson field names below and passed between
 * Android components as a Parcelable. writeToParcel and createFromParcel must list the same fields
 * in the same order with the same types, because the parcel is read back by position.
 */
package com.lanlatix.alrivio.game.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RedPacketInfo(
    @SerializedName("redPacketId")//红包ID
    val redPacketId: String,
    @SerializedName("sender")//发送者的用户ID
    val sender: Long,
    @SerializedName("maxGrabNum")//最大可抢数量
    val maxGrabNum: Int,
    @SerializedName("grabedNum")//已抢数量
    val grabbedNum: Int,
    @SerializedName("coinValue")//红包金币数
    val coinValue: Int,
    @SerializedName("coinGrabedValue")//已抢金币数
    val coinGrabbedValue: Int,
    @SerializedName("redPacketTime")//红包日期
    val redPacketTime: Long,
    @SerializedName("senderNick")//发送者用户昵称
    var senderName: String = "",
    @SerializedName("senderUrlImg")
    var senderAvatar: String = "",
    @SerializedName("isMeOpen")//当前用户是否抢过
    var isMeOpen: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(redPacketId)
        writeLong(sender)
        writeInt(maxGrabNum)
        writeInt(grabbedNum)
        writeInt(coinValue)
        writeInt(coinGrabbedValue)
        writeLong(redPacketTime)
        writeString(senderName)
        writeString(senderAvatar)
        // The Boolean is stored as an Int, 1 for true and 0 for false, and read back with any
        // nonzero value meaning true.
        writeInt(if (isMeOpen) 1 else 0)
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RedPacketInfo> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // The arguments are read in exactly the order writeToParcel wrote them, and each !!
            // throws if the parcel holds a null string at that position.
            RedPacketInfo(
                readString()!!,
                readLong(),
                readInt(),
                readInt(),
                readInt(),
                readInt(),
                readLong(),
                readString()!!,
                readString()!!,
                readInt() != 0
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<RedPacketInfo>(size)
    }
}
