package audience

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.module.room.data.RoomUserInfo

/**
 * AUDIENCE_ENTER_ROOM_NOTIFY: users who entered the room, by uid (CHOSEN JSON names: roomId, members; a member's
 * roomUserInfo and svipLevel).
 */
data class RoomUserEnterNotify(
    @SerializedName("roomId") val roomId: Long,
    @GsonNullable @SerializedName("members") val members: Map<Long, Member>?,
) {
    data class Member(
        @GsonNullable @SerializedName("roomUserInfo") val roomUserInfo: RoomUserInfo?,
        @SerializedName("svipLevel") val svipLevel: Long = 0L,
    )
}
