/*
 * Applies a local like or unlike to a topic by rebuilding its liker list and adjusting the count.
 */
package moment2

import com.lanlatix.alrivio.module.profile.ProfileModule

/**
 * Turns both null and 0 into null and returns any other value as is, e.g. 5L stays 5L.
 */
fun Long?.nullIfZero() = this?.let { if (this == 0L) null else this }

fun applyLikeOperation(item: MomentLikeOperation,topicItem:TopicDetailInfo):TopicDetailInfo {
    // Working copy, so the list the topic held is not changed.
    val likeInfos = mutableListOf<LikeUserInfo>()
    topicItem.likeInfos?.let { likeInfos.addAll(it) }
    if (item.liked) {
        // The self entry goes first, with createTs 0.
        likeInfos.add(
            0,
            LikeUserInfo(0, ProfileModule.instance.getSelfUserInfo())
        )
        topicItem.likeCount += 1
    } else {
        topicItem.likeCount -= 1
        // Clamps the count, so unliking at 0 gives 0 rather than -1.
        if (topicItem.likeCount < 0) {
            topicItem.likeCount = 0
        }
        // Unliking removes the current user's own entry.
        val selfIndex = likeInfos.indexOfFirst { it.userInfo?.uid == ProfileModule.instance.getSelfUserId() }
        if (selfIndex >= 0) {
            likeInfos.removeAt(selfIndex)
        }
    }
    // The topic gets a new read-only list, and the same topicItem instance is mutated and
    // returned.
    topicItem.likeInfos = likeInfos.toList()
    return topicItem
}
