package app.moment2

import android.view.View
import moment2.MomentReplyItem
import moment2.TopicContentInfo
import moment2.TopicDetailInfo

/**
 * What a moment row asks of its list: follow state and follow, the operation sheet, comment, like,
 * and the long press on a reply.
 */
interface MomentCallback {
    fun getFollowState(uid: Long, callback: (Boolean) -> Unit)

    fun onUserFollow(uid: Long, state: Boolean, callback: (Boolean) -> Unit)

    fun onMomentOperation(position: Int, item: TopicDetailInfo)

    fun onMomentAddComment(position: Int, topicId: Long, uid: Long, name: String?, replyId: Long? = null)

    fun onMomentAddLike(position: Int, topicId: Long, liked: Boolean)

    fun onLongCallback(v: View, replyInfo: MomentReplyItem, topicContent: TopicContentInfo)
}
