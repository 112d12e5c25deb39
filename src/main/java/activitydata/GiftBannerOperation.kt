package activitydata

import com.google.gson.annotations.SerializedName
import sessiondata.ActivityListItem

/**
 * One activity banner of the room (global room config GLOBAL_ROOM_ACTIVITY, one JSON string): its
 * picture and the deep link a tap opens. JSON names CHOSEN.
 */
data class GiftBannerOperation(
    @SerializedName("imageUrl") val imageUrl: String = "",
    @SerializedName("link") private val link: String = "",
) : ActivityListItem {
    fun getLink(): String = link
}
