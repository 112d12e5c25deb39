/*
 * Checks applyLikeOperation on TopicDetailInfo rows built by topic(), while the profile service
 * reports SELF as the signed-in user. Before each test, ProfileModule.testService becomes a
 * delegate of the module's own service that overrides only getService and getSelfUserId. After
 * each test, the plain service is put back.
 */
package moment2

import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.testService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A like toggled on a moment row: the count follows, the likers row gains the user first or loses the user's own like. */
@RunWith(RobolectricTestRunner::class)
class TopicLikeTest {

    /**
     * Made once per test instance; it is both the delegate and the service restored in signOut.
     */
    private val inert = ProfileModule.createService()

    /** Signed in as 1001. */
    @Before
    fun signIn() {
        ProfileModule.testService = object : IProfileService by inert {
            // getService returns this wrapper, so a caller that goes through getService still
            // reaches the overridden getSelfUserId.
            override fun getService(): IProfileService = this
            override fun getSelfUserId(): Long = SELF
        }
    }

    @After
    fun signOut() {
        ProfileModule.testService = inert
    }

    /**
     * Builds likers entries with createTs 0, 1 and so on, all by SELF unless uids says otherwise;
     * uids needs at least likers entries, or indexing throws. For example, topic(2, 2,
     * listOf(2002L, SELF)) gives 2002 at 0 and SELF at 1.
     */
    private fun topic(likeCount: Long, likers: Int, uids: List<Long> = List(likers) { SELF }) = TopicDetailInfo(
        likeCount, List(likers) { LikeUserInfo(it.toLong(), UserInfo.createDefault(uids[it])) }, 0, null, TopicContentInfo(topicId = 7)
    )

    @Test
    fun `liking counts up and puts the user first`() {
        val liked = applyLikeOperation(MomentLikeOperation(0).apply { liked = true }, topic(2, 2))
        assertEquals(3, liked.likeCount)
        // The new like comes first with createTs 0, ahead of the two existing entries at 0 and 1.
        assertEquals(listOf(0L, 0L, 1L), liked.likeInfos!!.map { it.createTs })
    }

    @Test
    fun `unliking counts down, never below zero`() {
        // A count of 0 with one liker: the count stays 0 instead of going to -1, yet SELF's entry
        // is still removed.
        val unliked = applyLikeOperation(MomentLikeOperation(0), topic(0, 1))
        assertEquals(0, unliked.likeCount)
        assertEquals(0, unliked.likeInfos!!.size)
    }

    @Test
    fun `unliking removes the user's own like, not the first liker's`() {
        // 2002 is first and SELF second; only SELF's entry goes, and the count drops from 2 to 1.
        val unliked = applyLikeOperation(MomentLikeOperation(0), topic(2, 2, listOf(2002L, SELF)))
        assertEquals(1, unliked.likeCount)
        assertEquals(listOf(2002L), unliked.likeInfos!!.map { it.userInfo?.uid })
    }

    private companion object {
        const val SELF = 1001L
    }
}
