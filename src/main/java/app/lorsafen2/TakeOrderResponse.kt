package app.lorsafen2

import com.google.gson.annotations.SerializedName

/**
 * A taken order: the call room to join, the order's users, and the reward the taker earns by
 * talking [rewardDuration] seconds ([maxRevenue] of [currency]). JSON names CHOSEN.
 */
data class TakeOrderResponse(
    @SerializedName("roomInfo") val roomInfo: CallRoomInfo,
    @SerializedName("uids") val uids: List<Long> = emptyList(),
    @SerializedName("rewardDuration") val rewardDuration: Long = 0,
    @SerializedName("maxRevenue") val maxRevenue: Long = 0,
    @SerializedName("currency") val currency: Int = 0,
) {
    /** The order's owner, the user the taker calls. */
    fun firstUid(): Long = uids.firstOrNull() ?: 0L

    data class CallRoomInfo(
        @SerializedName("roomId") val roomId: Long,
        @SerializedName("callId") val callId: Long = 0,
    )
}
