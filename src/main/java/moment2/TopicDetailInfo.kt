/*
 * Topic detail read from the server that also serves as a list row: like count and likers, reply
 * count and replies, topic content and jackpot users. applyLikeOperation changes likeCount and
 * likeInfos in place, which is why they are var. isLikedByMe checks the likers against the current
 * user's id.
 */
package moment2

import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.AvatarFrameDecor
import com.google.gson.annotations.Expose
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * 话题详情
 *
 */
data class TopicDetailInfo(
    @SerializedName("likeCount")
    var likeCount: Long,//点赞数
    @SerializedName("likeInfos" )
    @GsonNullable
    var likeInfos: List<LikeUserInfo>? ,//点赞的用户
    @SerializedName("replyCount")
    var replyCount: Long,//评论数
    @SerializedName("replyInfos")
    @GsonNullable
    var replyInfos: List<MomentReplyItem>?,//评论列表
    @SerializedName("topicInfo")
    val content: TopicContentInfo, // 话题内容
    @SerializedName("luckyJackpotUsers")
    @GsonNullable
    val luckyJackpotUsers: List<JackpotRankingUserInfo>? = null
) : MomentItem{

    /**
     * Gson honours Expose only when built with excludeFieldsWithoutExposeAnnotation; deserialize =
     * false stops this field from being read from JSON.
     */
    @Expose(serialize = true, deserialize = false)
    var decoration: AvatarFrameDecor? = null

    /**
     * Declared in the body, so index and extraValue are left out of equals, hashCode and copy.
     */
    var index = 0

    var extraValue:Long = 0

    /**
     * True when any liker's uid equals the self id; a null list gives false, and a liker with null
     * userInfo never matches.
     */
    fun isLikedByMe() : Boolean = likeInfos?.any {
        it.userInfo?.uid == ProfileModule.instance.getSelfUserId()
    } ?: false

    override fun toString(): String {
        return "TopicDetailInfo(likeCount=$likeCount, likeInfoList=${likeInfos}, replyCount=$replyCount, " +
                "replyInfo=$replyInfos, content=$content, luckyJackpotUsers=$luckyJackpotUsers)"
    }

    /**
     * Identity is the topic id, so changed counts or replies still match the same row.
     */
    override fun areItemsTheSame(newItem: Any) =
        newItem is TopicDetailInfo && content.topicId == newItem.content.topicId
}
