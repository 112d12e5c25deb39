package app.redpacket2

import com.google.gson.annotations.SerializedName

/** The answer to one tap in the red packet rain: the coins this hit won and the tapper's running total. */
data class RedPacketShareInfo(
    @SerializedName("coin") val coin: Long = 0,
    @SerializedName("totalCoin") val totalCoin: Long = 0,
)
