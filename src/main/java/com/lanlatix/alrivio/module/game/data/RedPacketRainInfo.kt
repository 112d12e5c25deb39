/*
 * Holds one red-packet-rain event, filled by Gson from the serialized keys, and passes it between
 * Android components as a Parcelable. toRedPacketInfo turns the event into the room's
 * RedPacketInfo model, and avatarUrl picks which sender image to show. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. That order is ten plain
 * fields, then an int flag, then the nested effect config only when the flag is set.
 */
package com.lanlatix.alrivio.module.game.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.module.room.data.RedPacketCoverEffectConfig
import com.lanlatix.alrivio.module.room.data.RedPacketInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * effectConfig is the only nullable field. Every string here is non-null, which is why
 * createFromParcel can apply !! to each readString.
 */
data class RedPacketRainInfo(
    @SerializedName("redPacketId") val redPacketId: String,
    @SerializedName("sender") val sender: Long,
    @SerializedName("senderNick") val senderNick: String,
    @SerializedName("senderUrl") val senderUrl: String,
    @SerializedName("senderDynamicUrl") val senderDynamicUrl: String,
    @SerializedName("skinId") val skinId: Long,
    @SerializedName("grabStartTime") val grabStartTime: Long,
    @SerializedName("grabEndTime") val grabEndTime: Long,
    @SerializedName("totalCoinValue") val totalCoinValue: Int,
    @SerializedName("totalCount") val totalCount: Int,
    @SerializedName("effectConfig") @GsonNullable val effectConfig: RedPacketCoverEffectConfig? = null
) : Parcelable {

    /**
     * Builds a not-yet-grabbed packet: nothing is grabbed yet, so the grabbed count and value
     * start at 0 against the totals, redPacketTime is the grab start, and type is always 2 here.
     */
    fun toRedPacketInfo(): RedPacketInfo {
        // grabEndTime, skinId and effectConfig are not passed on, so the result holds only the
        // values named below.
        return RedPacketInfo(
            redPacketId = redPacketId,
            type = 2,
            sender = sender,
            redPacketTime = grabStartTime,
            senderNick = senderNick,
            senderUrlImg = senderUrl,
            senderDynamicUrl = senderDynamicUrl,
            coinValue = totalCoinValue,
            maxGrabNum = totalCount,
            coinGrabbedValue = 0,
            grabbedNum = 0
        )
    }

    // 用于显示的发送者头像
    val avatarUrl: String get() = if (senderDynamicUrl.isBlank()) senderUrl else senderDynamicUrl

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each write must stay in step with the matching read in createFromParcel. Parcels have no
        // field names, so moving one line shifts every later value.
        dest.writeString(redPacketId)
        dest.writeLong(sender)
        dest.writeString(senderNick)
        dest.writeString(senderUrl)
        dest.writeString(senderDynamicUrl)
        dest.writeLong(skinId)
        dest.writeLong(grabStartTime)
        dest.writeLong(grabEndTime)
        dest.writeInt(totalCoinValue)
        dest.writeInt(totalCount)
        // A null config is written as a single 0. A present config is written as 1 followed by the
        // config's own fields, and the reader checks this flag before it reads any of them.
        effectConfig.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // The same flags are passed down so the nested config is written under the same
                // parcelling context.
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedPacketRainInfo> = object : Parcelable.Creator<RedPacketRainInfo> {
            override fun createFromParcel(parcel: Parcel): RedPacketRainInfo {
                // Arguments are named but still read in writing order. A string slot that held
                // null would throw NullPointerException at the !!.
                return RedPacketRainInfo(
                    redPacketId = parcel.readString()!!,
                    sender = parcel.readLong(),
                    senderNick = parcel.readString()!!,
                    senderUrl = parcel.readString()!!,
                    senderDynamicUrl = parcel.readString()!!,
                    skinId = parcel.readLong(),
                    grabStartTime = parcel.readLong(),
                    grabEndTime = parcel.readLong(),
                    totalCoinValue = parcel.readInt(),
                    totalCount = parcel.readInt(),
                    effectConfig = if (parcel.readInt() == 0) null else RedPacketCoverEffectConfig.CREATOR.createFromParcel(
                        parcel
                    )
                )
            }

            override fun newArray(size: Int): Array<RedPacketRainInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
