package com.lanlatix.alrivio.module.gift.data

import com.google.gson.annotations.SerializedName

/**
 * The server's send-gift notify (room socket): who sent which gift to whom. A combo keeps one [comboId]
 * and counts up [comboCount]; a jump over [comboThreshold] is compensated by the gift manager. [amount] is
 * the total the notice shows, [sendType] the FromScene scene, [seqId] the send's sequence (the sender's own
 * client already showed the sends whose seqId it recorded). JSON names are the field names (chosen; the
 * server stand-in uses the same).
 */
data class SendGiftNotify2(
    @SerializedName("seqId") val seqId: Long = 0L,
    @SerializedName("senderUid") val senderUid: Long = 0L,
    @SerializedName("receiverUids") val receiverUids: List<Long> = emptyList(),
    @SerializedName("giftId") val giftId: Long = 0L,
    @SerializedName("count") val count: Int = 0,
    @SerializedName("comboId") val comboId: String? = null,
    @SerializedName("comboCount") val comboCount: Int = 0,
    @SerializedName("comboThreshold") val comboThreshold: Int = 0,
    @SerializedName("amount") val amount: Int = 0,
    @SerializedName("sendType") val sendType: Int = 0,
)
