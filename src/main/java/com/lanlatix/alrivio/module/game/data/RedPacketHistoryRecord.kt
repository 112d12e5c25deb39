/*
 * Holds one red packet history entry as parsed by Gson from the listed JSON keys, and lets it be
 * sent through an Android Parcel or turned into a RedPacketInfo. writeToParcel and
 * CREATOR.createFromParcel must use the same field order. The two nullable fields, type and
 * effectConfig, are preceded by an int flag (0 absent, 1 present).
 */
package com.lanlatix.alrivio.module.game.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.module.room.data.RedPacketCoverEffectConfig
import com.lanlatix.alrivio.module.room.data.RedPacketInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import diff.DiffCallback

data class RedPacketHistoryRecord(
    @SerializedName("redPacketId")
    val redPacketId: String,
    @field:GsonNullable
    @SerializedName("type")
    val type: Int? = null,
    @SerializedName("sender")
    val sender: Long,
    @SerializedName("senderNick")
    var senderNick: String = "",
    @SerializedName("senderUrlImg")
    var senderUrlImg: String = "",
    @field:GsonNullable
    @SerializedName("senderDynamicUrl")
    val senderDynamicUrl: String? = "",
    @SerializedName("sendTs")
    val sendTs: Long,
    @SerializedName("refundCoin")
    val refundCoin: Int,
    @SerializedName("totalCount")
    val totalCount: Int,
    @SerializedName("totalCoinValue")
    val totalCoinValue: Int,
    @SerializedName("grabbedCount")
    val grabbedCount: Int,
    @field:GsonNullable
    @SerializedName("effectConfig")
    val effectConfig: RedPacketCoverEffectConfig? = null,
    @SerializedName("roomId")
    var roomId: Long
) : Parcelable, DiffCallback {

    /**
     * Uses senderDynamicUrl only when it is non-null and non-empty, otherwise falls back to
     * senderUrlImg.
     */
    val senderAvatarUrl: String
        get() = if (!senderDynamicUrl.isNullOrEmpty()) senderDynamicUrl else senderUrlImg

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The seventh argument is totalCoinValue minus refundCoin, e.g. 100 total with 30 refunded
     * gives 70. The last two arguments are always false and null, and effectConfig and roomId are
     * not passed on.
     */
    fun toRedPacketInfo(): RedPacketInfo {
        return RedPacketInfo(
            redPacketId,
            type,
            sender,
            totalCount,
            grabbedCount,
            totalCoinValue,
            totalCoinValue - refundCoin,
            sendTs,
            senderNick,
            senderUrlImg,
            senderDynamicUrl,
            false,
            null
        )
    }

    /**
     * Each write here must match a read in createFromParcel at the same position, or every later
     * field is read from the wrong bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(redPacketId)
            // When type is null only the flag 0 is written, so the reader consumes the second int
            // only when the flag is non-zero.
            if (type == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(type)
            }
            writeLong(sender)
            writeString(senderNick)
            writeString(senderUrlImg)
            // Written as a nullable string, so the reader takes it back without a non-null
            // assertion.
            writeString(senderDynamicUrl)
            writeLong(sendTs)
            writeInt(refundCoin)
            writeInt(totalCount)
            writeInt(totalCoinValue)
            writeInt(grabbedCount)
            if (effectConfig == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The config writes its own fields inline after the flag, and
                // RedPacketCoverEffectConfig.CREATOR reads them back in the same place.
                effectConfig.writeToParcel(out, flags)
            }
            writeLong(roomId)
        }
    }

    companion object CREATOR : Parcelable.Creator<RedPacketHistoryRecord> {
        override fun createFromParcel(parcel: Parcel): RedPacketHistoryRecord {
            return RedPacketHistoryRecord(
                parcel.readString()!!,
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt().takeIf { it != 0 }?.let { RedPacketCoverEffectConfig.CREATOR.createFromParcel(parcel) },
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<RedPacketHistoryRecord?> {
            return arrayOfNulls(size)
        }
    }
}
