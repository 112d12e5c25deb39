/*
 * Gson body of extra report data naming a topic and its content, plus an optional reply id and
 * reply content, both defaulting to null.
 */
package moment2

import com.google.gson.annotations.SerializedName

data class MomentReportExtraParam(
    @SerializedName("topicId")
    private val topicId: Long,
    @SerializedName("topicContent")
    private val topicContent: ContentInfo?,
    @SerializedName("replyId")
    private val replyId: Long? = null,
    @SerializedName("replyContent")
    private val replyContent: ContentInfo? = null,
)
