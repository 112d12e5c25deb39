/*
 * Gson-mapped gift entry listed in a red packet gift template's items, with id, name, icon,
 * quantity, coin value and expiry time.
 */
package app.redpacket2

import com.google.gson.annotations.SerializedName
import diff.DiffCallback

/**
 * giftId is an Int here, while the grab result uses a Long.
 */
data class RedPacketGiftItem(
    @SerializedName("giftId")
    val giftId: Int,
    @SerializedName("giftName")
    val giftName: String,
    @SerializedName("giftIcon")
    val giftIcon: String,
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("coinValue")
    val coinValue: Long,
    @SerializedName("expireTime")
    val expireTime: Long
) : DiffCallback
