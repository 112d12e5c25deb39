package app.redpacket2

import com.google.gson.annotations.SerializedName

/** A bet of [coins] on the roulette (super winner) round of room [roomId] (solnoto/betting; names CHOSEN). */
data class BetRequest(
    @SerializedName("coins") val coins: Int,
    @SerializedName("roomid") val roomId: Long,
)
