/* Tests of the gift area's rank boards: givers, receivers and rooms by the gifts given, in the caller's country or all. */
package server.gift

import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import server.TestServer

class RankTest {
    private val t = TestServer()

    @After fun close() = t.close()

    private fun board(range: Int, type: Int, time: Int, token: String): JsonObject =
        t.post("rankboard/get", mapOf("boardInfo" to mapOf("range" to range, "type" to type, "time" to time), "boardTime" to ""), token).getAsJsonObject("data")

    private fun scores(b: JsonObject) = b.getAsJsonArray("boardRankInfos").map { it.asJsonObject.get("uid").asLong to it.asJsonObject.get("score").asLong }

    @Test fun boardsCountTheGiftsGiven() {
        val (a, ta) = t.newUser(1000)
        val (b, tb) = t.newUser()
        val (c, tc) = t.newUser(1000)
        a.country = "US"; c.country = "US"; b.country = "GB"
        t.state.presence.join(a.uid, a.uid); t.state.presence.join(b.uid, a.uid)
        t.post("gift/send", mapOf("giftId" to 3, "giftCount" to 1, "receivers" to listOf(b.uid)), ta)
        t.post("gift/send", mapOf("giftId" to 1, "giftCount" to 1, "receivers" to listOf(b.uid)), tc)

        val givers = board(1, 1, 0, tc)
        assertEquals(listOf(a.uid to 200L, c.uid to 10L), scores(givers))
        assertEquals(2, givers.getAsJsonObject("userRankInfo").get("rank").asInt)
        val receivers = board(1, 2, 1, ta)
        assertEquals(listOf(b.uid to 210L), scores(receivers))
        assertEquals(1, receivers.get("scoreType").asInt)
        val rooms = board(1, 0, 3, ta).getAsJsonArray("boardRankInfos")[0].asJsonObject
        assertEquals(200, rooms.get("score").asLong)
        assertEquals(a.uid, rooms.get("roomId").asLong)

        assertEquals(listOf(a.uid to 200L, c.uid to 10L), scores(board(0, 1, 2, tc)))
        assertTrue(scores(board(0, 1, 2, tb)).isEmpty())
        assertEquals(0, board(1, 1, 0, tb).getAsJsonObject("userRankInfo").get("rank").asInt)
    }
}
