package app.redpacket2

import com.google.gson.annotations.SerializedName

/**
 * A player weeded out by the wheel (SUPER_WINNER_RESULT_NOTIFY with type
 * RouletteResultNotifyType.WeedOut); [uid] is the player.
 */
data class RouletteWeedOutNotify(
    @SerializedName("type") val type: Int = 0,
    @SerializedName("uid") val uid: Long = 0,
)
