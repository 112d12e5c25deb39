/*
 * List row holding a topic's comment count; areItemsTheSame is true only for another such row with
 * an equal count.
 */
package moment2

/**
 * 评论头
 *
 */
data class MomentCommentCountEntrance(
    val commentCount: Long
) : MomentItem {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is MomentCommentCountEntrance
                && commentCount == newItem.commentCount
    }
}
