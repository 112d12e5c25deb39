/* Tests of the games area's room parts: red packets and the rocket. */
package server.games

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import server.TestServer

class RoomGamesTest {
    private val t = TestServer()

    @After
    fun close() = t.close()

    @Test
    fun redPacketSendAndGrabMoveCoinsOncePerUser() {
        val (a, ta) = t.newUser(coins = 150)
        val (b, tb) = t.newUser()
        val (c, tc) = t.newUser()
        val (_, td) = t.newUser()
        synchronized(t.state) { listOf(a, b).forEach { t.state.presence.join(it.uid, 7) } }
        val sb = t.socket(tb)
        assertEquals(518, t.post("redpacket/send", mapOf("roomID" to 7, "coinValue" to 200, "grabNum" to 2), ta).get("code").asInt)
        val id = t.post("redpacket/send", mapOf("roomID" to 7, "coinValue" to 101, "grabNum" to 2), ta).getAsJsonObject("data").get("redPacketId").asString
        assertEquals(49L, a.coins)
        assertEquals(id, sb.notify("NEW_REDPACKET")!!.getAsJsonArray("redPackets")[0].asJsonObject.get("redPacketId").asString)
        val grab = mapOf("roomId" to 7, "redPacketId" to id)
        assertEquals("50", t.post("redpacket/grab", grab, tb).getAsJsonObject("data").getAsJsonObject("grabRecord").get("grabCoin").asString)
        assertEquals(b.uid, sb.notify("GRAB_REDPACKET")!!.getAsJsonObject("newRecord").get("grabUid").asLong)
        assertEquals(912, t.post("redpacket/grab", grab, tb).get("code").asInt)
        t.post("redpacket/grab", grab, tc)
        assertEquals(911, t.post("redpacket/grab", grab, td).get("code").asInt)
        assertEquals(50L, b.coins)
        assertEquals(51L, c.coins)
        val records = t.post("redpacket/grab_records", grab, tb).getAsJsonObject("data")
        assertEquals(true, records.getAsJsonArray("grabRecord")[1].asJsonObject.get("bestGrab").asBoolean)
        assertEquals(0, t.post("redpacket/room_redpackets", mapOf("roomID" to 7), tb).getAsJsonObject("data").getAsJsonArray("redPackets").size())
    }

    @Test
    fun rocketFillsFromWhatIsSpentAndPaysTheLevelsTopGivers() {
        val (a, ta) = t.newUser()
        val (b, _) = t.newUser()
        synchronized(t.state) { t.state.presence.join(a.uid, 9) }
        val sa = t.socket(ta)
        synchronized(t.state) { Rocket.add(t.server, 9, b.uid, 4_000); Rocket.add(t.server, 9, a.uid, 7_000) }
        assertEquals(4_000L, sa.notify("URI_ROOM_ROCKET_ADD_COINS_NOTIFY")!!.get("coins").asLong)
        assertEquals(listOf(a.uid, b.uid), sa.notify("URI_ROOM_ROCKET_UPGRADE_NOTIFY")!!.getAsJsonArray("uids").map { it.asLong })
        assertEquals(2, sa.notify("URI_ROOM_ROCKET_LV2_NOTIFY")!!.get("level").asInt)
        assertEquals(300L, a.coins)
        assertEquals(200L, b.coins)
        val info = t.get("activity/getRoomRocketInfo", mapOf("roomid" to 9, "showRewardInfo" to 0), ta).getAsJsonObject("data")
        assertEquals(2, info.get("currLevel").asInt)
        assertEquals(11_000L, info.get("currValue").asLong)
        val byLevel = t.get("activity/getRoomRocketRewardInfoByLevelNew", mapOf("roomid" to 9, "level" to 1), ta).getAsJsonObject("data")
        assertEquals(a.uid, byLevel.getAsJsonArray("rankInfo")[0].asJsonObject.get("uid").asLong)
        assertNotNull(t.get("activity/getRoomRocketRewardInfo", mapOf("currentPage" to 1, "size" to 10), ta).getAsJsonObject("data").getAsJsonArray("records")[0])
    }

    @Test
    fun roomThemesAndRoomRanking() {
        val (a, ta) = t.newUser()
        t.post("room/updateCydeLia", mapOf("themeId" to 2, "status" to 1, "type" to 0), ta)
        val added = t.post("room/addCydeLia", mapOf("themeUrl" to "u", "contentType" to "image/png"), ta).getAsJsonArray("data")
        assertEquals(listOf(0, 1, 0), added.map { it.asJsonObject.get("status").asInt })
        val custom = added[2].asJsonObject.get("themeId").asInt
        assertEquals(502, t.post("room/updateCydeLia", mapOf("themeId" to custom, "status" to 1, "type" to 0), ta).get("code").asInt)
        assertEquals(0, t.post("room/delCydeLia", custom, ta).get("code").asInt)
        assertEquals(531, t.post("room/delCydeLia", custom, ta).get("code").asInt)
        assertEquals(2, t.get("room/roomThemes", token = ta).getAsJsonArray("data").size())
        // The gift area finds the hook by name with five arguments.
        val hook = GameHooks::class.java.methods.first { it.name == "gift" && it.parameterCount == 5 }
        synchronized(t.state) { hook.invoke(GameHooks, t.server, 1L, a.uid, a.uid, 50L); hook.invoke(GameHooks, t.server, 2L, a.uid, a.uid, 80L) }
        val rank = t.get("rankboard/getRoomBoardRankInfo", mapOf("activityCode" to 1, "roomId" to 1), ta).getAsJsonObject("data")
        assertEquals(2, rank.get("talriLix").asInt)
        assertEquals(30, rank.get("rankScoreGap").asInt)
    }
}
