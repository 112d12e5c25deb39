package activitydata

import com.google.gson.annotations.SerializedName
import sessiondata.ActivityListItem

/**
 * The top family room notice (global room config GLOBAL_TOP_FAMILY_ROOM, one JSON string): a system
 * message [content] the room shows when [showMessage] is set. JSON names CHOSEN.
 */
data class TopFamilyActivityItem(
    @SerializedName("showMessage") val showMessage: Boolean = false,
    @SerializedName("content") private val content: String = "",
) : ActivityListItem {
    fun isShowMessage(): Boolean = showMessage

    fun getContent(): String = content
}
