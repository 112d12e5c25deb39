package pkdata

import com.google.gson.annotations.SerializedName

/**
 * One past game PK of a room, as mic_charm/recentNorsaRaPkInfoList lists it; records are told
 * apart by id. [pkType] is the game (a GamePKType value), [rank] the user's place (0: none),
 * [winCoins] the coins the user won: what the record dialog's columns show (JSON names CHOSEN).
 */
data class GamePKRecord(
    @SerializedName("id")
    val id: String,
    @SerializedName("pkType")
    val pkType: Int = 0,
    @SerializedName("rank")
    val rank: Int = 0,
    @SerializedName("winCoins")
    val winCoins: Long = 0L
)
