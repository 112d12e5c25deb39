package ludodata

import com.google.gson.annotations.SerializedName

/** Asks the Ludo game for the game status of the player [uid] ("getPlayerGameStatus"). */
data class PlayerStatusRequest(@SerializedName("uid") val uid: Long)
