/* Tests of the server's party area: a square activity created, subscribed and started, and who may change it. */
package server.family

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import server.TestServer

class PartyTest {
    private val t = TestServer()

    @After
    fun close() = t.close()

    @Test
    fun createSubscribeStart() {
        val (a, at) = t.newUser()
        val (_, bt) = t.newUser()
        val start = System.currentTimeMillis() / 1000 + 2 // seconds, as the app sends it
        val config = mapOf("activityType" to 1, "topic" to "Topic 1", "description" to "", "activityCover" to "c", "activityStartupTime" to start, "notifyFans" to false)
        val id = t.post("square_activity/create", mapOf("configInfo" to config), at).getAsJsonObject("data").get("activityId").asLong
        assertEquals(960, t.post("square_activity/create", mapOf("configInfo" to config), at).get("code").asInt)
        t.socket(bt).use { bs ->
            assertEquals(0, t.post("square_activity/subscribe", mapOf("activityId" to id, "subscribe" to true), bt).get("code").asInt)
            val list = t.get("square_activity/list", token = bt).getAsJsonObject("data")
            assertEquals(id, list.getAsJsonArray("subscribeActivities")[0].asJsonObject.get("activityId").asLong)
            assertEquals(1, t.get("square_activity/view", mapOf("activityId" to id), at).getAsJsonObject("data").getAsJsonArray("listSubscribers").size())
            assertEquals(a.uid, bs.notify("SQUARE_ACTIVITY_STARTUP_NOTIFY")!!.get("creator").asLong)
        }
        assertEquals(502, t.post("square_activity/close", mapOf("activityId" to id), bt).get("code").asInt)
        assertEquals(0, t.post("square_activity/close", mapOf("activityId" to id), at).get("code").asInt)
        assertEquals(531, t.get("square_activity/view", mapOf("activityId" to id), at).get("code").asInt)
    }
}
