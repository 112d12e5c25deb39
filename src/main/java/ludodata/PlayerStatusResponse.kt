package ludodata

import com.google.gson.annotations.SerializedName

/** The game's answer to [PlayerStatusRequest]: the player's status value (see PlayerStatus). */
data class PlayerStatusResponse(@SerializedName("status") val status: Int)
