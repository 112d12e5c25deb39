package audience

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/** AUDIENCE_EXIT_ROOM_NOTIFY: users who left the room, by uid (CHOSEN JSON names: roomId, members; uid -> exit time). */
data class RoomUserExitNotify(
    @SerializedName("roomId") val roomId: Long,
    @GsonNullable @SerializedName("members") val members: Map<Long, Long>?,
)
