package app.lorsafen2

import com.google.gson.annotations.SerializedName
import tag.UserTag

/** Tags both users share, the peer's tags, and suggested topics for the call. JSON names CHOSEN. */
data class TopicsResponse(
    @SerializedName("commonTags") val commonTags: List<UserTag> = emptyList(),
    @SerializedName("peerTags") val peerTags: List<UserTag> = emptyList(),
    @SerializedName("topics") val topics: List<String> = emptyList(),
)
