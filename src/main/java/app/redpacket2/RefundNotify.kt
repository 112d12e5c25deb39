package app.redpacket2

import com.google.gson.annotations.SerializedName

/** A roulette refund (SUPER_WINNER_REFUND_NOTIFY); roomId names the room it belongs to. */
data class RefundNotify(
    @SerializedName("roomId") val roomId: Long = 0,
    /** Coins handed back to the user. */
    @SerializedName("amount") val amount: Int = 0,
)
