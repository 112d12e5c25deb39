package moment2

import com.google.gson.annotations.SerializedName

/** Tops a moment in the square: its place among the topped moments (1 first) and for how many hours. */
data class TopTopicReq(
    @SerializedName("topicId") val topicId: Long,
    @SerializedName("position") val position: Int,
    @SerializedName("hours") val hours: Int
)
