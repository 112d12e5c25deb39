/* Tests of the API server stand-in's profile area: follows and fans, relations, the blacklist. */
package server.profile

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import server.TestServer
import server.room.Room
import server.room.RoomArea

class FollowTest {
    private val t = TestServer()

    @After fun close() = t.close()

    private fun follow(uid: Long, token: String, op: Int = 1) = t.post("user/follow", mapOf("op" to op, "uid" to uid, "scene" to 0), token)

    @Test fun aFollowIsSeenFromBothSidesUntilUnfollowed() {
        val (a, aToken) = t.newUser()
        val (b, bToken) = t.newUser()
        val recommend = { t.get("user/getRecommendUsers", mapOf("gender" to 1), aToken).getAsJsonArray("data").map { it.asJsonObject.getAsJsonObject("user").get("uid").asLong } }
        assertTrue(b.uid in recommend())
        assertEquals(0, follow(b.uid, aToken).get("code").asInt)
        assertFalse(b.uid in recommend())
        // the room area's followed list (listType 1) holds the rooms of the owners followed here
        synchronized(t.state) { RoomArea.rooms(t.state).byId[b.uid] = Room(b.uid, "Room 1", "") }
        assertEquals(listOf(b.uid), t.get("list/get", mapOf("listType" to 1), aToken).getAsJsonObject("data").getAsJsonArray("pageRoomIds").map { it.asLong })
        assertEquals(1, t.get("user/getFollowCount", mapOf("buid" to b.uid), aToken).getAsJsonObject("data").get("fansNum").asInt)
        assertTrue(t.get("user/getUserRelationShip/${b.uid}", token = aToken).getAsJsonObject("data").get("followed").asBoolean)
        assertEquals("${b.uid}", t.get("user/getFollowings", token = aToken).getAsJsonArray("data")[0].asJsonObject.get("uid").asString)
        val page = t.post("user/page_query_followed", mapOf("pageNum" to 1), aToken).getAsJsonObject("data").getAsJsonArray("list")
        assertEquals(b.uid, page[0].asJsonObject.get("uid").asLong)

        // b sees a new fan once, then as seen
        assertTrue(t.get("user/showNewFans", token = bToken).get("data").asBoolean)
        val fans = t.get("user/getFans", token = bToken).getAsJsonArray("data")
        assertEquals(a.uid, fans[0].asJsonObject.get("uid").asLong)
        assertEquals(1, fans[0].asJsonObject.get("badgeType").asInt)
        assertFalse(t.get("user/showNewFans", token = bToken).get("data").asBoolean)

        follow(a.uid, bToken)
        assertEquals(listOf(a.uid), t.get("user/getFollowMutual", token = bToken).getAsJsonArray("data").map { it.asJsonObject.get("uid").asLong })
        val batch = t.get("user/getBatchUserRelationShip", mapOf("bUids" to "${a.uid}"), bToken).getAsJsonArray("data")
        assertTrue(batch[0].asJsonObject.get("followed").asBoolean)

        follow(b.uid, aToken, op = 2)
        assertEquals(0, t.get("user/getFollowCount", mapOf("buid" to b.uid), aToken).getAsJsonObject("data").get("fansNum").asInt)
        assertEquals(506, follow(a.uid, aToken).get("code").asInt)
        assertEquals(525, follow(1, aToken).get("code").asInt)
    }

    @Test fun aBlockEndsFollowsAndRefusesANewOne() {
        val (a, aToken) = t.newUser()
        val (b, bToken) = t.newUser()
        follow(b.uid, aToken)
        follow(a.uid, bToken)
        assertEquals(0, t.post("user/addBlacklist/${a.uid}", token = bToken).get("code").asInt)
        assertTrue(t.get("user/checkIsBlacklist/${a.uid}", token = bToken).get("data").asBoolean)
        assertEquals(a.uid, t.get("user/getBlacklists", token = bToken).getAsJsonArray("data")[0].asJsonObject.get("uid").asLong)
        assertEquals(0, t.get("user/getFollowCount", token = aToken).getAsJsonObject("data").get("followingNum").asInt)
        assertEquals(0, t.get("user/getFollowCount", token = bToken).getAsJsonObject("data").get("followingNum").asInt)
        assertEquals(539, follow(b.uid, aToken).get("code").asInt)
        // the message area asks the block here: a's message to b is refused as the app's un-follow limit
        assertEquals(800, t.post("im/session/send_msg", mapOf("sessionId" to b.uid, "content" to "Text 1"), aToken).get("code").asInt)

        t.post("user/delBlacklist/${a.uid}", token = bToken)
        assertFalse(t.get("user/checkIsBlacklist/${a.uid}", token = bToken).get("data").asBoolean)
        assertEquals(0, follow(b.uid, aToken).get("code").asInt)
    }
}
