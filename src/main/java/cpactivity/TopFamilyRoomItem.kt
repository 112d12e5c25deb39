package cpactivity

import com.google.gson.annotations.SerializedName
import sessiondata.ActivityListItem

/**
 * The room's CP activity config (global room config GLOBAL_ROOM_CP_ACTIVITY, one JSON string): its id,
 * whether it is on, how it starts (ActivityStartRule.rule) and its page. JSON names = field names (chosen).
 */
data class TopFamilyRoomItem(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("enabled") val enabled: Boolean = false,
    @SerializedName("rule") val rule: Int = 0,
    @SerializedName("url") val url: String = "",
) : ActivityListItem {
    fun isOpen(): Boolean = enabled

    fun getActivityId(): Long = id
}
