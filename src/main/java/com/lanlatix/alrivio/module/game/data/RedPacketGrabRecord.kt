/*
 * Holds one grab from a red packet, with Gson field names and an Android Parcel form.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order and encoding: if one
 * changes and the other does not, every later field is misread. grabUserAvatarUrl picks the
 * dynamic URL when one is present and falls back to the plain one otherwise.
 */
package com.lanlatix.alrivio.module.game.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class RedPacketGrabRecord(
    @SerializedName("redPacketId")
    val redPacketId: String,
    @SerializedName("grabId")
    val grabId: String,
    @SerializedName("grabUid")
    val grabUid: Long,
    @SerializedName("grabCoin")
    val grabCoin: Int,
    @SerializedName("grabTime")
    val grabTime: Long,
    @SerializedName("bestGrab")
    val bestGrab: Boolean,
    @SerializedName("redPacketSender")
    val redPacketSender: Long,
    @SerializedName("grabUserUrl")
    var grabUserUrl: String = "",
    @GsonNullable
    @SerializedName("grabUserDynamicUrl")
    val grabUserDynamicUrl: String? = "",
    @SerializedName("grabUserNick")
    var grabUserNick: String = "",
    @GsonNullable
    @SerializedName("coinValue")
    var coinValue: Int? = null,
    @GsonNullable
    @SerializedName("giftIcon")
    var giftIcon: String? = null,
    @SerializedName("quantity")
    var quantity: Int = 0,
    ) : Parcelable {

    val grabUserAvatarUrl: String
        get() {
            // A null, empty or whitespace-only dynamic URL falls back to grabUserUrl, so "  "
            // yields grabUserUrl.
            return if (grabUserDynamicUrl.isNullOrBlank()) {
                grabUserUrl
            } else {
                grabUserDynamicUrl
            }
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(redPacketId)
        out.writeString(grabId)
        out.writeLong(grabUid)
        out.writeInt(grabCoin)
        out.writeLong(grabTime)
        // The Boolean is written as an int, and the reader treats any nonzero value as true.
        out.writeInt(if (bestGrab) 1 else 0)
        out.writeLong(redPacketSender)
        out.writeString(grabUserUrl)
        // This field may be null, and it is read back without a non-null assertion, unlike the
        // strings next to it.
        out.writeString(grabUserDynamicUrl)
        out.writeString(grabUserNick)
        // Presence flag followed by the value when coinValue is set
        if (coinValue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(coinValue!!)
        }
        out.writeString(giftIcon)
        out.writeInt(quantity)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedPacketGrabRecord> = object : Parcelable.Creator<RedPacketGrabRecord> {
            override fun createFromParcel(parcel: Parcel): RedPacketGrabRecord {
                // The arguments are read by position in the exact order writeToParcel wrote them.
                // The reads for redPacketId, grabId, grabUserUrl and grabUserNick assert non-null,
                // so a null string read there throws.
                return RedPacketGrabRecord(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<RedPacketGrabRecord?> {
                return arrayOfNulls(size)
            }
        }
    }
}
