package app.redpacket2

import com.google.gson.annotations.SerializedName

/**
 * One player of the roulette round: who bet, whether the wheel has weeded them out, and the coins of
 * their newest bet still to show as a "+coins" tip ([betAmount], local).
 */
data class RouletteConfig(
    @SerializedName("avatar") val avatar: String = "",
    @SerializedName("status") val status: Int = 0,
    @SerializedName("weedOut") var weedOut: Boolean = false,
    @SerializedName("nickname") val nickname: String = "",
    @SerializedName("uid") val playerId: Long = 0,
) {
    @Transient
    var betAmount: Int = 0

    val avatarUrl: String get() = avatar
}
