/*
 * Checks that each message and moment screen opens from the route path its caller uses. Each test
 * passes a path and the expected screen class to JobRoutes' open, or to show for the AI chat
 * entry. Tests whose screen needs arguments add a block that puts long extras on the route. Only
 * the path, the target class and those extras vary between tests, so a changed path or a moved
 * screen fails exactly one test.
 */
package com.lanlatix.alrivio.moment

import com.lanlatix.alrivio.JobRoutes.open
import com.lanlatix.alrivio.JobRoutes.show
import com.lanlatix.alrivio.message.MessageActivity
import com.lanlatix.alrivio.message.activity.ActivityRewardActivity
import com.lanlatix.alrivio.message.ai.ChatAISessionDetailDialog
import com.lanlatix.alrivio.message.match.ChatMatchIntentSelectActivity
import com.lanlatix.alrivio.moment.usermoment.detail.MomentDetailActivity
import com.lanlatix.alrivio.moment.usermoment.like.MomentLikeListActivity
import com.lanlatix.alrivio.moment.usermoment.msg.MomentMessageListActivity
import com.lanlatix.alrivio.moment.usermoment.personal.MomentPersonalActivity
import com.lanlatix.alrivio.moment.usermoment.publish.MomentPublishActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Message and moment screens that their callers open by route. */
@RunWith(RobolectricTestRunner::class)
class MessageMomentRoutesTest {

    @Test
    fun `the room's message button opens the conversation list`() {
        // The route takes no extras; the path alone must resolve to MessageActivity.
        open("/message", MessageActivity::class.java)
    }

    @Test
    fun `the chat's AI entry opens the AI chat`() {
        // This path goes through show, not open, and is expected to resolve to
        // ChatAISessionDetailDialog.
        show("/chat_ai_session_list", ChatAISessionDetailDialog::class.java)
    }

    @Test
    fun `an activity message opens the activity rewards`() {
        open("/activity_reward", ActivityRewardActivity::class.java)
    }

    @Test
    fun `the country room list opens the chat match intent page`() {
        open("/chat_match/intent_select", ChatMatchIntentSelectActivity::class.java)
    }

    @Test
    fun `the moments tab's publish button opens the publish page`() {
        open("/moment/push", MomentPublishActivity::class.java)
    }

    @Test
    fun `a moment row opens its detail`() {
        // The detail route carries the topic id (3) and the uid of the topic's author (9) as long
        // extras under these keys.
        open("/moment_detail", MomentDetailActivity::class.java) { withLong("extra_topic_id", 3L).withLong("extra_topic_uid", 9L) }
    }

    @Test
    fun `the profile's moments row opens the user's moments`() {
        // The personal page gets the uid whose moments it lists as "extra_target_uid".
        open("/moment/moment_personal", MomentPersonalActivity::class.java) { withLong("extra_target_uid", 9L) }
    }

    @Test
    fun `a moment's likes open the like list`() {
        // The like list needs only the topic id.
        open("/moment/like_user", MomentLikeListActivity::class.java) { withLong("extra_topic_id", 3L) }
    }

    @Test
    fun `the moments tab's bell opens the moment messages`() {
        open("/moment/moment_msg", MomentMessageListActivity::class.java)
    }
}
