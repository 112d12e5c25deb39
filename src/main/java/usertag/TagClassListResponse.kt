package usertag

import com.google.gson.annotations.SerializedName
import tags.TagClass

/** The tag classes of a user (config/getUserLabelConfig, and the answer of config/setUserLabel). */
data class TagClassListResponse(
    @SerializedName("list")
    val list: List<TagClass>
)
