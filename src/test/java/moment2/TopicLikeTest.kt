package moment2

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A like toggled on a moment row: the count follows, the likers row gains or loses its first entry. */
@RunWith(RobolectricTestRunner::class)
class TopicLikeTest {

    private fun topic(likeCount: Long, likers: Int) = TopicDetailInfo(
        likeCount, List(likers) { LikeUserInfo(it.toLong(), null) }, 0, null, TopicContentInfo(topicId = 7)
    )

    @Test
    fun `liking counts up and puts the user first`() {
        val liked = applyLikeOperation(MomentLikeOperation(0).apply { liked = true }, topic(2, 2))
        assertEquals(3, liked.likeCount)
        assertEquals(listOf(0L, 0L, 1L), liked.likeInfos!!.map { it.createTs })
    }

    @Test
    fun `unliking counts down, never below zero`() {
        val unliked = applyLikeOperation(MomentLikeOperation(0), topic(0, 1))
        assertEquals(0, unliked.likeCount)
        assertEquals(0, unliked.likeInfos!!.size)
    }
}
