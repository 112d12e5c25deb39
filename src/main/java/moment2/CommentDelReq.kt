/*
 * Request body naming one reply, within its topic, to delete.
 */
package moment2

import com.google.gson.annotations.SerializedName

data class CommentDelReq(
    @SerializedName("replyId")
    val replyId: Long,
    @SerializedName("topicId")
    val topicId: Long
)
