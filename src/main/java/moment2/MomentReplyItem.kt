/*
 * One reply from a topic's reply list, parsed from JSON, carrying the replier's info and, when it
 * answers another reply, the answered user's info; it implements MomentItem by matching on ids.
 */
package moment2

import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * createTs is nullable with default 0, while status and replyUserType default to 0 and 1 when
 * built without them.
 */
class MomentReplyItem(
    @SerializedName("topicId") val topicId: Long,
    @SerializedName("replyId") val replyId: Long,
    @SerializedName("replyUid") val replyUid: Long,
    @GsonNullable
    @SerializedName("replyUserInfo") val replyUserInfo: UserInfo?,
    @GsonNullable
    @SerializedName("answerReplyId") val answerReplyId: Long?, // 回复的回复ID
    @GsonNullable
    @SerializedName("answerUid") val answerUid: Long?, // 被回复者
    @GsonNullable
    @SerializedName("answerReplyUserInfo") val answerReplyUserInfo: UserInfo?, // 被回复者
    @SerializedName("content") val content: ContentInfo, // 回复的主要内容（文字信息&图片信息）
    @GsonNullable
    @SerializedName("createTs") val createTs: Long? = 0L,
    @GsonNullable
    @SerializedName("status") val status: Int = 0,
    @SerializedName("replyUserType") val replyUserType: Int = 1 // 回复用户类型
) : MomentItem {
    /**
     * Items match only when both replyId and topicId are equal, so content, status and user info
     * are ignored and a changed reply counts as the same item.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is MomentReplyItem && replyId == newItem.replyId && topicId == newItem.topicId
    }
}
