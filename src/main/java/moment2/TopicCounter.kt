/*
 * Mutable pair of like and reply counts, both starting at zero.
 */
package moment2

class TopicCounter {
    var likeCount: Long = 0
    var replyCount: Long = 0
}
