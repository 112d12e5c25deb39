/*
 * Request body for posting a reply to a topic, optionally answering another reply.
 */
package moment2

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * Properties replyId and replyUid go out as answerReplyId and answerUid.
 */
data class CommentReq(
    @GsonNullable
    @SerializedName("content") val content: ContentReq?, // 回复的主要内容（文字信息&图片信息）
    @SerializedName("topicId") val topicId: Long, // 动态ID
    @SerializedName("answerReplyId") val replyId: Long?,
    @SerializedName("answerUid") val replyUid: Long?
)
