package app.redpacket2

import com.google.gson.annotations.SerializedName

/** A player's bet in the roulette round (SUPER_WINNER_BET_NOTIFY): who bet, shown with avatar and nickname, and how many coins. */
data class BetNotify(
    @SerializedName("uid") val uid: Long = 0,
    @SerializedName("coins") val coins: Int = 0,
    @SerializedName("avatar") val avatar: String = "",
    @SerializedName("nickname") val nickname: String = "",
    /** The player's first bet of the round (a new join). */
    @SerializedName("isNew") val isNew: Boolean = false,
)
