package sessiondata

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.module.operation.roomactivity.data.WorldCupSupportStatus

/**
 * The room's World Cup team support (GLOBAL_WORLD_CUP_ROOM_TEAM_SUPPORT entry): the team's names and
 * flag. An entry from the config means the team is supported; the app builds one with only a status
 * when the room supports none. JSON names = field names (chosen).
 */
data class SessionRequest(
    val supportStatus: WorldCupSupportStatus = WorldCupSupportStatus.SUPPORTED_TEAM,
    @SerializedName("englishName") val englishName: String = "",
    @SerializedName("arabicName") val arabicName: String = "",
    @SerializedName("flagUrl") val flagUrl: String = "",
) : ActivityListItem
