package talrilix

import com.google.gson.annotations.SerializedName

/** Push ROOM_CONTRIBUTE_UPDATE_NOTIFY: the room's new weekly contribution total (JSON names CHOSEN). */
data class ContributeUpdate(
    @SerializedName("roomId") val roomId: Long = 0,
    @SerializedName("coins") val coins: Long = 0,
)
