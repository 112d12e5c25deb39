/*
 * Describes one red packet: sender, grab limit and count, coin totals, sender display data, the
 * isMeOpen flag and an optional cover effect. Gson builds it from JSON, and it is parcelled by
 * hand. Nullable type and effectConfig are written behind a 1/0 presence flag. effectConfig
 * delegates to RedPacketCoverEffectConfig's own writeToParcel and CREATOR, so both classes must
 * keep their field orders in step.
 */
package com.lanlatix.alrivio.module.room.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class RedPacketInfo(
    @SerializedName("redPacketId") val redPacketId: String,
    @SerializedName("type") @GsonNullable var type: Int? = null,
    @SerializedName("sender") val sender: Long,
    @SerializedName("maxGrabNum") val maxGrabNum: Int,
    @SerializedName("grabedNum") val grabbedNum: Int,
    @SerializedName("coinValue") val coinValue: Int,
    @SerializedName("coinGrabedValue") val coinGrabbedValue: Int,
    @SerializedName("redPacketTime") val redPacketTime: Long,
    @SerializedName("senderNick") var senderNick: String = "",
    @SerializedName("senderUrlImg") var senderUrlImg: String = "",
    @SerializedName("senderDynamicUrl") @GsonNullable val senderDynamicUrl: String? = "",
    @SerializedName("isMeOpen") var isMeOpen: Boolean = false,
    @SerializedName("effectConfig") @GsonNullable var effectConfig: RedPacketCoverEffectConfig? = null,
): Parcelable {
    /**
     * Prefers senderDynamicUrl and falls back to senderUrlImg when it is null or empty; e.g.
     * senderDynamicUrl = "" with senderUrlImg = "a.png" yields "a.png".
     */
    val senderAvatarUrl: String
        get() = if (senderDynamicUrl.isNullOrEmpty()) senderUrlImg else senderDynamicUrl

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedPacketInfo> = RedPacketInfoCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(redPacketId)
        // A 1 marker followed by the value, or a lone 0, lets the reader restore null; e.g. type =
        // 3 writes 1 then 3, and type = null writes just 0.
        type?.run {
            out.writeInt(1)
            out.writeInt(this)
        } ?: out.writeInt(0)
        out.writeLong(sender)
        out.writeInt(maxGrabNum)
        out.writeInt(grabbedNum)
        out.writeInt(coinValue)
        out.writeInt(coinGrabbedValue)
        out.writeLong(redPacketTime)
        out.writeString(senderNick)
        out.writeString(senderUrlImg)
        out.writeString(senderDynamicUrl)
        // The reader treats any non-zero value as true.
        out.writeInt(if (isMeOpen) 1 else 0)
        // Uses the same presence flag as type, with the nested config's fields written inline into
        // this same parcel right after the marker.
        effectConfig?.run {
            out.writeInt(1)
            writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }

    class RedPacketInfoCreator : Parcelable.Creator<RedPacketInfo> {
        override fun createFromParcel(parcel: Parcel): RedPacketInfo {
            // Reads in writeToParcel order; senderNick and senderUrlImg use !!, so a null written
            // there fails on read, while senderDynamicUrl stays nullable.
            return RedPacketInfo(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) {
                    // Reads the nested config's fields straight from the current parcel position,
                    // matching how writeToParcel wrote them inline.
                    RedPacketCoverEffectConfig.CREATOR.createFromParcel(parcel)
                } else null
            )
        }

        override fun newArray(size: Int): Array<RedPacketInfo?> {
            return arrayOfNulls(size)
        }

    }
}
