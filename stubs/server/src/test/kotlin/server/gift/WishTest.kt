/* Tests of the gift area's gift wishes: wishing, a wish fulfilled by another user's paid gift, the room told. */
package server.gift

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import server.TestServer

class WishTest {
    private val t = TestServer()

    @After fun close() = t.close()

    @Test fun aWishedGiftSentFulfilsTheWish() {
        val (a, ta) = t.newUser(1000)
        val (b, tb) = t.newUser(1000)
        t.state.presence.join(a.uid, 9L); t.state.presence.join(b.uid, 9L)
        t.socket(tb).use { sb ->
            t.post("activity/giftWish/add", mapOf("giftIds" to listOf(1, 2), "source" to 9), ta)
            assertEquals(1, sb.notify("GIFT_WISH_UPDATE_NOTIFY")!!.get("status").asInt)

            assertEquals(517, t.post("activity/giftWish/send", mapOf("giftId" to 3, "toUid" to a.uid, "roomId" to 9), tb).get("code").asInt)
            val sent = t.post("activity/giftWish/send", mapOf("giftId" to 1, "toUid" to a.uid, "roomId" to 9), tb)
            assertEquals(1, sent.getAsJsonObject("data").get("count").asInt)
            assertEquals(990, b.coins)
            assertEquals(10, a.diamonds)
            assertEquals(517, t.post("activity/giftWish/send", mapOf("giftId" to 1, "toUid" to a.uid, "roomId" to 9), tb).get("code").asInt)

            val info = t.get("activity/giftWish/info", mapOf("uid" to a.uid), tb).getAsJsonObject("data")
            val status = info.getAsJsonArray("giftWishes").associate { it.asJsonObject.get("giftId").asLong to it.asJsonObject.get("status").asInt }
            assertEquals(listOf(2, 1, 0), listOf(status[1L], status[2L], status[3L]))
            assertEquals(1, info.get("status").asInt)
        }
    }
}
