package tags

import com.google.gson.annotations.SerializedName
import tag.UserTag

/**
 * One class of profile tags (config/getUserLabelConfig): its name and icon, the tags it offers and
 * the ids of those the user picked.
 */
data class TagClass(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("iconUrl")
    val iconUrl: String?,
    @SerializedName("tags")
    val tags: List<UserTag>,
    @SerializedName("selectedIds")
    val selectedIds: List<Long>
)
