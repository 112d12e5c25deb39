package theme

import com.google.gson.annotations.SerializedName

/** Push URI_ROOM_THEME_EXPIRE: the theme of the room [roomId] expired. JSON name CHOSEN. */
data class ThemeExpireNotify(
    @SerializedName("roomId") val roomId: Long,
)
