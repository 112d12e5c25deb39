package usertag

import com.google.gson.annotations.SerializedName

/** The tags the user keeps (config/setUserLabel): for each tag class id, the ids of the chosen tags. */
data class SetUserTagsRequest(
    @SerializedName("tags")
    val tags: Map<Long, List<Long>>
)
