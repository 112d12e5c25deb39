/*
 * Holds one grab of a red packet, built from JSON under the given serialized names. It can be
 * passed between Android components as a Parcel. writeToParcel and the nested creator must read
 * and write the nine fields in the same order. The boolean is written as an int.
 */
package com.lanlatix.alrivio.game.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RedPacketGrabRecord(
    @SerializedName("redPacketId")
    //红包id
    val redPacketId: String,
    @SerializedName("grabId")
    //领取id
    val grabId: String,
    @SerializedName("grabUid")
    //领取uid
    val grabUid: Long,
    @SerializedName("grabCoin")
    //领取金额
    val grabCoin: String,
    @SerializedName("grabTime")
    //领取时间戳
    val grabTime: Long,
    @SerializedName("bestGrab")
    //是否最佳
    val bestGrab: Boolean,
    @SerializedName("redPacketSender")
    //发送者uid
    val redPacketSender: Long,
    @SerializedName("grabName")
    //领取名字
    var grabName: String = "",
    @SerializedName("grabAvatar")
    //领取头像
    var grabAvatar: String = ""
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match createFromParcel field for field. Swapping two writes would
     * move every later read onto the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(redPacketId)
        parcel.writeString(grabId)
        parcel.writeLong(grabUid)
        parcel.writeString(grabCoin)
        parcel.writeLong(grabTime)
        // Written as 1 for true and 0 for false. The reader treats any nonzero value as true.
        parcel.writeInt(if (bestGrab) 1 else 0)
        parcel.writeLong(redPacketSender)
        parcel.writeString(grabName)
        parcel.writeString(grabAvatar)
    }

    class RedPacketGrabRecordCreator : Parcelable.Creator<RedPacketGrabRecord> {
        /**
         * Each readString is unwrapped with !!, so a null string in the parcel throws
         * NullPointerException here instead of building a record with a null field.
         */
        override fun createFromParcel(parcel: Parcel): RedPacketGrabRecord {
            return RedPacketGrabRecord(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the Parcel to fill.
         */
        override fun newArray(size: Int): Array<RedPacketGrabRecord?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedPacketGrabRecord> = RedPacketGrabRecordCreator()
    }
}
