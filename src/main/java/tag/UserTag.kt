package tag

import com.google.gson.annotations.SerializedName

/**
 * A profile tag the user picked (one of a tag class's tags): shown as icon and text, on `color`
 * when it has one.
 */
data class UserTag(
    @SerializedName("id")
    val id: Long,
    @SerializedName("text")
    val text: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("color")
    val color: String? = null
)
