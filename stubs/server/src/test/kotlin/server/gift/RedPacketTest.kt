/* Tests of the gift area's activity red packets: a gift packet grabbed into backpacks, a coin rain tapped and ended. */
package server.gift

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import server.TestServer

class RedPacketTest {
    private val t = TestServer()

    @After fun close() = t.close()

    @Test fun aGiftPacketGivesEachGrabberOneGift() {
        val (a, ta) = t.newUser(1000)
        val (b, tb) = t.newUser()
        val send = mapOf("roomId" to a.uid, "type" to 1, "templateId" to 1, "totalCoinValue" to 200)
        assertEquals(508, t.post("gamePlatform/activity/redpacket/send", send, ta).get("code").asInt)
        t.state.presence.join(a.uid, a.uid); t.state.presence.join(b.uid, a.uid)
        t.socket(tb).use { sb ->
            val id = t.post("gamePlatform/activity/redpacket/send", send, ta).getAsJsonObject("data").get("redPacketId").asString
            assertEquals(800, a.coins)
            assertEquals(id, sb.notify("URI_ROOM_RED_PACKETS_NOTIFY")!!.getAsJsonArray("giftRedPackets")[0].asJsonObject.get("redPacketId").asString)
        }
        val id = ActivityRedPacketRoutes.packets(t.server).keys.single()
        val grab = t.post("gamePlatform/activity/redpacket/grab", mapOf("redPacketId" to id), tb).getAsJsonObject("data")
        assertEquals(0, grab.get("status").asInt)
        val kept = t.get("backpack/userPackages", mapOf("scene" to 2), tb).getAsJsonArray("data")[0].asJsonObject
        assertEquals(grab.get("giftId").asLong, kept.get("linkId").asLong)
        assertEquals(912, t.post("gamePlatform/activity/redpacket/grab", mapOf("redPacketId" to id), tb).get("code").asInt)
        val detail = t.get("gamePlatform/activity/redpacket/detail", mapOf("redPacketId" to id), ta).getAsJsonObject("data")
        assertEquals(b.uid, detail.getAsJsonArray("grabRecord")[0].asJsonObject.get("grabUid").asLong)
    }

    @Test fun aCoinRainIsTappedWhileItFallsAndTheRestGoesBack() {
        val (a, ta) = t.newUser(1000)
        val (b, tb) = t.newUser()
        t.state.presence.join(a.uid, a.uid); t.state.presence.join(b.uid, a.uid)
        t.socket(tb).use { sb ->
            val send = mapOf("roomId" to a.uid, "type" to 2, "totalCoinValue" to 1000)
            val id = t.post("gamePlatform/activity/redpacket/send", send, ta).getAsJsonObject("data").get("redPacketId").asString
            assertEquals(0, a.coins)
            assertEquals(id, sb.notify("URI_RED_PACKET_RAIN_START_NOTIFY")!!.get("redPacketId").asString)
            val tap = mapOf("redPacketId" to id)
            assertEquals(0, t.post("gamePlatform/activity/redpacket/rain/tap", tap, tb).getAsJsonObject("data").get("coin").asLong)

            val p = ActivityRedPacketRoutes.packets(t.server)[id]!!
            synchronized(t.state) { p.start = System.currentTimeMillis() - 1 }
            t.post("gamePlatform/activity/redpacket/rain/tap", tap, tb)
            val second = t.post("gamePlatform/activity/redpacket/rain/tap", tap, tb).getAsJsonObject("data")
            assertEquals(45, second.get("coin").asLong) // 1000 less the 10% fee, in 20 shares
            assertEquals(90, second.get("totalCoin").asLong)
            assertEquals(90, b.coins)
            assertEquals(500, t.get("gamePlatform/activity/redpacket/rain/result", tap, tb).get("code").asInt)

            synchronized(t.state) { p.end = System.currentTimeMillis() }
            val result = t.get("gamePlatform/activity/redpacket/rain/result", tap, tb).getAsJsonObject("data")
            assertEquals(90, result.get("totalDistributed").asLong)
            assertEquals(b.uid, sb.notify("URI_RED_PACKET_RAIN_RESULT_NOTIFY")!!.getAsJsonArray("results")[0].asJsonObject.get("uid").asLong)
            assertEquals(810, a.coins)
            val history = t.post("gamePlatform/activity/redpacket/history", mapOf("roomID" to a.uid), ta).getAsJsonObject("data")
            assertEquals(810, history.getAsJsonArray("records")[0].asJsonObject.get("refundCoin").asLong)
        }
    }
}
