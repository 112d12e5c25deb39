/*
 * Gson-mapped result of grabbing a gift red packet, describing one gift by id, name and icon, plus
 * its coin value, expiry time and status.
 */
package app.redpacket2

import com.google.gson.annotations.SerializedName

data class GrabGiftRedPacketRes(
    @SerializedName("coinValue")
    val coinValue: Int,
    @SerializedName("expireTime")
    val expireTime: Long,
    @SerializedName("giftIcon")
    val giftIcon: String,
    @SerializedName("giftId")
    val giftId: Long,
    @SerializedName("giftName")
    val giftName: String,
    @SerializedName("status")
    val status: Int
)
