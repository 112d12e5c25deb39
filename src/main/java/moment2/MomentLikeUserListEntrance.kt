/*
 * Row listing a topic's likers, with the like count and topic id.
 */
package moment2

/**
 * 点赞用户列表
 *
 */
data class MomentLikeUserListEntrance(
    val likeUsers: List<LikeUserInfo>?,
    val likeCount: Long = 0,
    val topicId: Long = 0
) : MomentItem {

    /**
     * Rows match by topicId alone, so a row with new likers still counts as the same item; rows
     * left at the default 0 all match one another.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is MomentLikeUserListEntrance
                && topicId == newItem.topicId
    }
}
