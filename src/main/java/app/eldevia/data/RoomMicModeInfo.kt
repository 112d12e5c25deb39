/*
 * Mic mode for a room, with micMode as an integer code. gameStarter and gameInfo are null when
 * omitted. MicSeatsInfo uses a different class with the same name.
 */
package app.eldevia.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class RoomMicModeInfo(
    @SerializedName("roomId")
    var roomId: Long = 0,
    @SerializedName("micMode")
    var micMode: Int = 0,
    @GsonNullable
    @SerializedName("gameStarter")
    var gameStarter: Long? = null,
    @GsonNullable
    @SerializedName("gameInfo")
    var gameInfo: String? = null,
)
