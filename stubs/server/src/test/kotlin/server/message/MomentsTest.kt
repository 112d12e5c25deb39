/* Tests of the message area's moments: post, feeds, like, reply, the author's notices and dot, delete rules. */
package server.message

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import server.TestServer

class MomentsTest {
    private val t = TestServer()

    @After fun close() = t.close()

    private fun square(token: String) = t.post("moment/feed/square", mapOf("after" to false), token)
        .getAsJsonObject("data").getAsJsonArray("topicDetailInfos").map { it.asJsonObject.getAsJsonObject("topicInfo") }

    private fun newCount(token: String) = t.get("moment/feed/new_message", token = token).getAsJsonObject("data").get("count").asInt

    @Test fun postLikeCommentAndNotices() {
        val (a, ta) = t.newUser()
        val (b, tb) = t.newUser()
        assertEquals(listOf("Moment 2", "Moment 1"), square(tb).map { it.getAsJsonObject("content").get("text").asString })
        t.post("moment/topic/add", mapOf("content" to mapOf("text" to "hello"), "see" to 0), ta)
        val topic = square(tb).first()
        assertEquals(a.uid, topic.get("uid").asLong)
        val id = topic.get("topicId").asLong

        val like = t.post("moment/like/operate", mapOf("topicId" to id, "like" to true), tb)
        assertEquals(1, like.getAsJsonObject("data").get("likeCount").asInt)
        val reply = t.post("moment/reply/add", mapOf("topicId" to id, "content" to mapOf("text" to "nice")), tb)
        val replyId = reply.getAsJsonObject("data").get("replyId").asLong
        val replies = t.post("moment/reply/get", mapOf("topicId" to id, "pageNo" to 1), ta).getAsJsonArray("data")
        assertEquals(b.uid, replies.single().asJsonObject.get("replyUid").asLong)
        val liker = t.post("moment/like/get", mapOf("topicId" to id, "pageNo" to 1), ta).getAsJsonArray("data")
        assertEquals(b.uid, liker.single().asJsonObject.getAsJsonObject("userInfo").get("uid").asLong)

        // The author's dot counts the like and the reply; reading the notices clears it.
        assertEquals(2, newCount(ta))
        val notices = t.post("moment/feed/message", mapOf("after" to false, "pageSize" to 50), ta).getAsJsonObject("data")
        assertTrue(notices.getAsJsonObject("topicId2LikeInfosMap").has(id.toString()))
        assertEquals(replyId, notices.getAsJsonObject("topicId2ReplyInfosMap").getAsJsonArray(id.toString())[0].asJsonObject.get("replyId").asLong)
        assertEquals(0, newCount(ta))

        val detail = t.get("moment/topic/get", mapOf("topicId" to id), tb).getAsJsonObject("data").getAsJsonObject("topicDetailInfo")
        assertEquals(listOf(1, 1), listOf(detail.get("likeCount").asInt, detail.get("replyCount").asInt))
        assertEquals(1, t.post("moment/user_moment_info", mapOf("targetUid" to a.uid), tb).getAsJsonObject("data").get("count").asInt)
    }

    @Test fun onlyTheAuthorDeletes() {
        val (_, ta) = t.newUser()
        val (_, tb) = t.newUser()
        val (_, tc) = t.newUser()
        assertEquals(506, t.post("moment/topic/add", mapOf("content" to mapOf("text" to " "), "see" to 0), ta).get("code").asInt)
        t.post("moment/topic/add", mapOf("content" to mapOf("text" to "mine"), "see" to 0), ta)
        val id = square(ta).first().get("topicId").asLong
        val replyId = t.post("moment/reply/add", mapOf("topicId" to id, "content" to mapOf("text" to "r")), tb)
            .getAsJsonObject("data").get("replyId").asLong
        // A reply goes by its writer or the moment's author, not by a third user.
        assertEquals(502, t.post("moment/reply/delete", mapOf("topicId" to id, "replyId" to replyId), tc).get("code").asInt)
        assertEquals(0, t.post("moment/reply/delete", mapOf("topicId" to id, "replyId" to replyId), ta).get("code").asInt)
        assertEquals(531, t.post("moment/reply/delete", mapOf("topicId" to id, "replyId" to replyId), ta).get("code").asInt)

        val delete = mapOf("topicId" to id, "status" to 1, "see" to 0)
        assertEquals(502, t.post("moment/topic/update", delete, tb).get("code").asInt)
        assertEquals(502, t.post("user/adminPenalizeUser", mapOf("operations" to listOf(1), "reportedTopicId" to id), tb).get("code").asInt)
        assertEquals(0, t.post("moment/topic/update", delete, ta).get("code").asInt)
        assertEquals(531, t.get("moment/topic/get", mapOf("topicId" to id), tb).get("code").asInt)
        assertEquals(531, t.post("moment/like/operate", mapOf("topicId" to id, "like" to true), tb).get("code").asInt)
    }

    @Test fun followFeedAndFriendsOnlyMoments() {
        val (a, ta) = t.newUser()
        val (b, tb) = t.newUser()
        val (_, tc) = t.newUser()
        // B follows A; A follows B back (friends); C follows no one (the profile area keeps follows).
        t.post("user/follow", mapOf("op" to 1, "uid" to a.uid, "scene" to 0), tb)
        t.post("user/follow", mapOf("op" to 1, "uid" to b.uid, "scene" to 0), ta)
        t.post("moment/topic/add", mapOf("content" to mapOf("text" to "friends"), "see" to 1), ta)
        fun redPoint() = t.get("moment/feed/red_point_message", token = tb).getAsJsonObject("data").get("count").asInt
        assertEquals(1, redPoint())
        val follow = t.post("moment/feed/follow", mapOf("after" to false), tb).getAsJsonObject("data").getAsJsonArray("topicDetailInfos")
        assertEquals(a.uid, follow.single().asJsonObject.getAsJsonObject("topicInfo").get("uid").asLong)
        assertEquals(0, redPoint())
        fun personal(token: String) = t.post("moment/feed/personal", mapOf("after" to false, "targetUid" to a.uid), token)
            .getAsJsonObject("data").getAsJsonArray("topicDetailInfos").size()
        assertEquals(listOf(1, 0), listOf(personal(tb), personal(tc)))
    }

    @Test fun aToppedMomentLeadsTheSquare() {
        val (_, ta) = t.newUser()
        val texts = { square(ta).map { it.getAsJsonObject("content").get("text").asString } }
        val older = square(ta).last().get("topicId").asLong
        assertEquals(506, t.post("moment/topic/top", mapOf("topicId" to older, "position" to 0, "hours" to 1), ta).get("code").asInt)
        assertEquals(listOf("Moment 2", "Moment 1"), texts())
        t.post("moment/topic/top", mapOf("topicId" to older, "position" to 1, "hours" to 1), ta)
        assertEquals(listOf("Moment 1", "Moment 2"), texts())
    }
}
