package audience

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import roomenter.DecorateItem

/**
 * AUDIENCE_ENTER_ROOM_NOTIFY: users who entered the room, by uid (CHOSEN JSON names: roomId, members, enterTime,
 * speedupJson (the current user's RoomGiftLevelUpSpeedUp as JSON), serverTimeTs; a member is a [DecorateItem]).
 */
data class RoomUserEnterNotify(
    @SerializedName("roomId") val roomId: Long,
    @GsonNullable @SerializedName("members") val members: Map<Long, DecorateItem>?,
    @SerializedName("enterTime") val enterTime: Long = 0L,
    @GsonNullable @SerializedName("speedupJson") val speedupJson: String? = null,
    @SerializedName("serverTimeTs") val serverTimeTs: Long = 0L,
)
