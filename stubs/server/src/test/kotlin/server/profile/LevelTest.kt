/* Tests of the API server stand-in's profile area: levels, level rewards, medals, VIP. */
package server.profile

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import server.TestServer

class LevelTest {
    private val t = TestServer()

    @After fun close() = t.close()

    @Test fun experienceRaisesTheLevelOnceADayWithItsNotifiesAndMedal() {
        val (me, token) = t.newUser()
        val (mate, mateToken) = t.newUser()
        synchronized(t.state) {
            Profiles.of(t.state).of(me.uid).exp = 95
            t.state.presence.join(me.uid, mate.uid)
            t.state.presence.join(mate.uid, mate.uid)
        }
        t.socket(token).use { s -> t.socket(mateToken).use { m ->
            val info = t.get("user/addExp", mapOf("type" to 1), token).getAsJsonObject("data")
            assertEquals(1, info.get("level").asInt)
            assertEquals(105L, info.get("exp").asLong)
            assertEquals(300L, info.get("nextLevelExp").asLong)
            val up = s.notify("URI_LEVEL_UP_NOTIFY")!!
            assertEquals(1, up.get("newLevel").asInt)
            // the pop-up lists the rewards of the level reached (the seed's level 1 gift pack)
            assertEquals(100L, up.getAsJsonArray("rewards")[0].asJsonObject.get("rewardNum").asLong)
            assertEquals(1L, s.notify("URI_MEDAL_ACHIEVE_NOTIFY")!!.get("medalId").asLong)
            // the others in the user's room get the headline
            assertEquals(me.uid, m.notify("URI_CONGRATULATE_LEVEL_UP_NOTIFY")!!.getAsJsonObject("userInfo").get("uid").asLong)
        } }
        assertEquals(105L, t.get("user/addExp", mapOf("type" to 1), token).getAsJsonObject("data").get("exp").asLong)
        assertEquals(1, t.get("user/getUserInfoByUid/${me.uid}", token = token).getAsJsonObject("data").get("level").asInt)
        assertEquals(506, t.get("user/addExp", mapOf("type" to 7), token).get("code").asInt)
    }

    @Test fun aGiftPackOfAReachedLevelIsTakenOnce() {
        val (me, token) = t.newUser()
        assertEquals(502, t.post("config/level_reward/receive?level=1", token = token).get("code").asInt)
        synchronized(t.state) { Profiles.of(t.state).of(me.uid).exp = 100 }
        assertTrue(t.post("config/level_reward/receive?level=1", token = token).get("data").asBoolean)
        assertEquals(100L, me.coins)
        assertEquals(500, t.post("config/level_reward/receive?level=1", token = token).get("code").asInt)
        assertEquals(531, t.post("config/level_reward/receive?level=2", token = token).get("code").asInt)
        val packs = t.get("config/getUserLevelConfigInfoV2", token = token).getAsJsonObject("data").getAsJsonArray("gift_pack")
        assertTrue(packs[0].asJsonObject.get("received").asBoolean)
    }

    @Test fun onlyObtainedMedalsAreWornInTheGivenOrder() {
        val (me, token) = t.newUser()
        val (other, otherToken) = t.newUser()
        synchronized(t.state) { Profiles.of(t.state).addExp(t.server, me.uid, 600) }
        assertEquals(506, t.post("config/updateUserMedal", mapOf("medalIds" to listOf(2, 1, 9)), token).get("code").asInt)
        assertEquals(0, t.post("config/updateUserMedal", mapOf("medalIds" to listOf(2, 1)), token).get("code").asInt)
        val worn = t.get("config/getUserMedals", mapOf("status" to 2), token).getAsJsonArray("data")
        assertEquals(listOf(2L, 1L), worn.map { it.asJsonObject.get("medalId").asLong })
        assertEquals(listOf(2L, 1L), t.get("user/getUserInfoByUid/${me.uid}", token = otherToken).getAsJsonObject("data").getAsJsonArray("medalIds").map { it.asLong })
        val ofMe = t.get("config/getUserMedals", mapOf("status" to 1, "uid" to me.uid), otherToken).getAsJsonArray("data")
        assertEquals(3, ofMe.size())
        // the medal wall's list (exp 1) holds every medal, with the user's status
        val wall = t.get("config/getUserMedals", mapOf("exp" to 1), otherToken).getAsJsonArray("data")
        assertEquals(listOf(1L, 2L, 3L), wall.map { it.asJsonObject.get("medalId").asLong })
        assertEquals(0, wall[0].asJsonObject.get("status").asInt)
        assertEquals(0, t.get("config/getUserMedals", mapOf("status" to 1, "uid" to other.uid), token).getAsJsonArray("data").size())
    }

    @Test fun aMedalObtainedOfflineIsAnUnreadAchieveRecordOnce() {
        val (me, token) = t.newUser()
        synchronized(t.state) { Profiles.of(t.state).addExp(t.server, me.uid, 100) }
        val records = { t.get("im/commonMessage/getList", mapOf("messageType" to 2, "status" to 0), token).getAsJsonObject("data").getAsJsonArray("records") }
        assertEquals("{\"medalId\":1}", records()[0].asJsonObject.get("content").asString)
        assertTrue(records().isEmpty)
    }

    @Test fun vipAndWealthLevelsCountTheCoinsSpent() {
        val (me, token) = t.newUser()
        synchronized(t.state) { Profiles.of(t.state).addWealth(t.server, me.uid, 5000) }
        val info = t.get("user/getUserInfoByUid/${me.uid}", token = token).getAsJsonObject("data")
        assertEquals(2, info.get("vipLevel").asInt)
        assertEquals(2, info.getAsJsonObject("wealthLevelInfo").get("currLevel").asInt)
        assertEquals(10000L, info.getAsJsonObject("wealthLevelInfo").get("nextScore").asLong)
    }

    @Test fun theBirthdayBagComesOnTheBirthdayAndIsTakenOnce() {
        val (me, token) = t.newUser()
        assertTrue(t.post("config/getAnchorMessage", token = token).getAsJsonArray("data").isEmpty)
        val today = java.time.LocalDate.parse(Profiles.today())
        me.birthday = today.withYear(2000).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli().toString()
        val bag = t.post("config/getAnchorMessage", token = token).getAsJsonArray("data")[0].asJsonObject
        assertEquals(1, bag.get("messageType").asInt)
        val id = bag.get("messageId").asLong
        assertEquals(0, t.post("config/replyAnchorMessage", mapOf("messageId" to id), token).get("code").asInt)
        assertEquals(100L, me.coins)
        assertEquals(531, t.post("config/replyAnchorMessage", mapOf("messageId" to id), token).get("code").asInt)
        assertTrue(t.post("config/getAnchorMessage", token = token).getAsJsonArray("data").isEmpty)
    }
}
