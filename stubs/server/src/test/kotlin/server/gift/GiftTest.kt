/* Tests of the gift area's gift calls: the panel's catalogue, sending gifts (balances, records, notifies). */
package server.gift

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import server.TestServer

class GiftTest {
    private val t = TestServer()
    private val start = 10000L

    @After fun close() = t.close()

    @Test fun catalogueGivesOnlyWhatTheCacheLacks() {
        val (_, token) = t.newUser(start)
        val all = t.post("config/getGiftConfig", mapOf("configVersion" to emptyList<Any>()), token)
            .getAsJsonObject("data").getAsJsonArray("updateConfigDetais")
        assertEquals(10, all.size()) // gift 7 is the second level of gift 6's group
        val first = all[0].asJsonObject
        assertEquals("Gift 1", first.get("name").asString)
        assertEquals(1, first.get("status").asInt)
        assertTrue(first.get("iconUrl").asString.endsWith("files/gift_1.png"))
        val cached = listOf(mapOf("resourceId" to 1, "version" to first.get("version").asInt))
        val rest = t.post("config/getGiftConfig", mapOf("configVersion" to cached), token).getAsJsonObject("data").getAsJsonArray("updateConfigDetais")
        assertEquals(9, rest.size())
    }

    @Test fun sendingAGiftMovesCoinsToDiamondsAndTellsTheRoom() {
        val (a, ta) = t.newUser(start)
        val (b, tb) = t.newUser(start)
        val (c, _) = t.newUser(start)
        t.state.presence.join(a.uid, 7L); t.state.presence.join(b.uid, 7L)
        t.socket(ta).use { sa -> t.socket(tb).use { sb ->
            val req = mapOf("roomId" to 7, "giftId" to 2, "giftCount" to 3, "receivers" to listOf(b.uid, c.uid), "fromScene" to 1, "seqId" to 42)
            val res = t.post("gift/send", req, ta)
            assertEquals(0, res.get("code").asInt)
            assertEquals(300, res.getAsJsonObject("data").get("giftCoinValue").asLong)
            assertEquals(start - 300, a.coins)
            assertEquals(150, b.diamonds)
            assertEquals(150, c.diamonds)

            val broadcast = sb.notify("GLOBAL_ROOM_BROADCAST")!!
            assertEquals("GIFT_SEND_NOTIFY", broadcast.get("broadcastUri").asString)
            assertEquals(a.uid, broadcast.getAsJsonObject("giftSendNotify").get("sender").asLong)
            val coins = sa.notify("CURRENCY_NOTIFY")!!.getAsJsonArray("balances")[0].asJsonObject
            assertEquals(start - 300, coins.get("balance").asLong)
            assertEquals(1, sb.notify("CURRENCY_NOTIFY")!!.getAsJsonArray("balances")[0].asJsonObject.get("code").asInt)

            val spent = t.get("wallet/coinConsumeRecords", token = ta).getAsJsonArray("data")[0].asJsonObject
            assertEquals(300, spent.get("coins").asLong)
            assertEquals(start - 300, spent.get("balanceAfter").asLong)
            val got = t.get("wallet/diamondRecords", token = tb).getAsJsonArray("data")[0].asJsonObject
            assertEquals(1, got.get("type").asInt)
            assertEquals(a.uid, got.get("userId").asLong)
            assertEquals("150", got.get("amount").asString)
            val wall = t.get("gift/gift_wall2", mapOf("targetUid" to b.uid), ta).getAsJsonObject("data")
            assertEquals(3, wall.get("giftCount").asInt)
        } }
    }

    @Test fun aRefusedSendTakesNothing() {
        val (a, ta) = t.newUser(start)
        val (b, _) = t.newUser(start)
        val unknown = t.post("gift/send", mapOf("giftId" to 999, "giftCount" to 1, "receivers" to listOf(b.uid)), ta)
        assertEquals(517, unknown.get("code").asInt)
        val tooMany = t.post("gift/send", mapOf("giftId" to 3, "giftCount" to 100, "receivers" to listOf(b.uid)), ta)
        assertEquals(518, tooMany.get("code").asInt)
        // a VIP gift below its VIP level (the app's VIP_GIFT_LIMIT)
        assertEquals(564, t.post("gift/send", mapOf("giftId" to 5, "giftCount" to 1, "receivers" to listOf(b.uid)), ta).get("code").asInt)
        assertEquals(start, a.coins)
        assertEquals(0, b.diamonds)
        assertTrue(t.get("wallet/coinConsumeRecords", token = ta).getAsJsonArray("data").isEmpty)
        assertNotNull(t.get("wallet/currency", mapOf("currency" to "0,1"), ta).getAsJsonObject("data"))
    }

    @Test fun anUpgradableGiftsLevelUnlocksAfterEnoughSends() {
        val (a, ta) = t.newUser(start)
        val (b, _) = t.newUser()
        t.socket(ta).use { sa ->
            assertEquals(517, t.post("gift/send", mapOf("giftId" to 7, "giftCount" to 1, "receivers" to listOf(b.uid)), ta).get("code").asInt)
            assertEquals(start, a.coins)
            t.post("gift/send", mapOf("giftId" to 6, "giftCount" to 5, "receivers" to listOf(b.uid)), ta)
            assertEquals(1, sa.notify("URI_GIFT_PROGRESS_NOTIFY")!!.get("objectId").asInt)
            val unlock = sa.notify("URI_GIFT_UNLOCK_NOTIFY")!!
            assertEquals(2, unlock.get("giftLevel").asInt)
            val group = t.get("config/getUserInteractionGiftByObjectId", mapOf("objectId" to 1, "type" to 1), ta).getAsJsonObject("data")
            assertEquals(2, group.get("curMaxLevel").asInt)
            assertEquals(0, t.post("gift/send", mapOf("giftId" to 7, "giftCount" to 1, "receivers" to listOf(b.uid)), ta).get("code").asInt)
        }
    }

    @Test fun aJackpotGiftsPoolGrowsWithItsSendsAndCountsDownToTheDaysEnd() {
        val (_, ta) = t.newUser(start)
        val (b, _) = t.newUser()
        val gift = t.post("config/getGiftConfig", mapOf("configVersion" to emptyList<Any>()), ta).getAsJsonObject("data")
            .getAsJsonArray("updateConfigDetais").map { it.asJsonObject }.single { it.get("type").asInt == 7 }
        assertEquals(4, gift.get("interactionType").asInt) // its sends unlock a sticker too
        val id = gift.get("resourceId").asLong
        fun jackpot() = t.get("gift/getJackpotAmount", mapOf("giftId" to id, "type" to 1, "uid" to b.uid), ta).getAsJsonObject("data")
        assertEquals(0, jackpot().get("prizePool").asLong)
        t.post("gift/send", mapOf("giftId" to id, "giftCount" to 2, "receivers" to listOf(b.uid)), ta)
        t.post("gift/send", mapOf("giftId" to 2, "giftCount" to 1, "receivers" to listOf(b.uid)), ta)
        val pool = jackpot()
        assertEquals(gift.get("price").asLong * 2, pool.get("prizePool").asLong)
        val toDayEnd = java.time.Duration.between(java.time.Instant.now(), java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(1).atStartOfDay(java.time.ZoneOffset.UTC)).seconds
        assertTrue(pool.get("countdown").asLong in toDayEnd..toDayEnd + 5)
        val progress = t.post("gamePlatform/activity/gift/getGiftProgress", mapOf("uid" to 0), ta).getAsJsonArray("data").single { it.asJsonObject.get("giftId").asLong == id }
        assertEquals(2, progress.asJsonObject.get("numberGiven").asInt)
    }

    @Test fun aCombosBroadcastCountsTheWholeRun() {
        val (a, ta) = t.newUser(start)
        val (b, _) = t.newUser(start)
        t.state.presence.join(a.uid, 7L)
        t.socket(ta).use { sa ->
            val step = mapOf("roomId" to 7, "giftId" to 1, "giftCount" to 2, "receivers" to listOf(b.uid), "giftComboId" to "c1")
            t.post("gift/send", step, ta)
            t.post("gift/send", step, ta)
            sa.notify("GLOBAL_ROOM_BROADCAST")
            val second = sa.notify("GLOBAL_ROOM_BROADCAST")!!.getAsJsonObject("giftSendNotify")
            assertEquals(4, second.get("giftComboCount").asInt)
            assertEquals(a.uid, second.getAsJsonObject("notifyUserInfo").getAsJsonObject("${a.uid}").get("sid").asLong)
        }
    }
}
