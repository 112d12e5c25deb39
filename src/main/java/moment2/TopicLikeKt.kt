package moment2

import com.lanlatix.alrivio.module.profile.ProfileModule

/**
 * Maps zero to null, e.g. 0L gives null and 5L gives 5L. Null stays null.
 */
fun Long?.nullIfZero() = this?.let { if (this == 0L) null else this }

/**
 * Changes topicItem in place and returns the same object.
 */
fun applyLikeOperation(item: MomentLikeOperation,topicItem:TopicDetailInfo):TopicDetailInfo {
    val likeInfos = mutableListOf<LikeUserInfo>()
    topicItem.likeInfos?.let { likeInfos.addAll(it) }
    if (item.liked) {
        likeInfos.add(
            0,
            LikeUserInfo(0, ProfileModule.instance.getSelfUserInfo())
        )
        topicItem.likeCount += 1
    } else {
        topicItem.likeCount -= 1
        if (topicItem.likeCount < 0) {
            topicItem.likeCount = 0
        }
        // Unliking removes the first entry, whoever it is.
        if (likeInfos.size > 0) {
            likeInfos.removeAt(0)
        }
    }
    topicItem.likeInfos = likeInfos.toList()
    return topicItem
}
