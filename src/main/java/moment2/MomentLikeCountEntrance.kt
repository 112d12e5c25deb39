/*
 * List row holding a topic's like count; areItemsTheSame is true only for another such row with an
 * equal count.
 */
package moment2

/**
 * 点赞头
 *
 */
data class MomentLikeCountEntrance(
    val likeCount: Long
) : MomentItem {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is MomentLikeCountEntrance
                && likeCount == newItem.likeCount
    }
}
