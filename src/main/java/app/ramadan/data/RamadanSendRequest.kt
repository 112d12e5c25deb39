package app.ramadan.data

import com.google.gson.annotations.SerializedName

/** Sends the wished gift [giftId] to [toUid] in room [roomId]. JSON names CHOSEN. */
data class RamadanSendRequest(
    @SerializedName("giftId") val giftId: Long,
    @SerializedName("toUid") val toUid: Long,
    @SerializedName("roomId") val roomId: Long,
)
