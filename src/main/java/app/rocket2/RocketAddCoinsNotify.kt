package app.rocket2

import com.google.gson.annotations.SerializedName

/**
 * The room rocket's coin total after a gift (URI_ROOM_ROCKET_ADD_COINS_NOTIFY): it replaces the
 * total kept so far. JSON names CHOSEN, "roomid" as RocketUpgradeNotify's.
 */
data class RocketAddCoinsNotify(
    @SerializedName("roomid")
    val roomId: Long,
    @SerializedName("coins")
    val coins: Long,
)
