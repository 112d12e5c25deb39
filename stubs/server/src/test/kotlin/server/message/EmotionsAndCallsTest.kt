/* Tests of the message area's room emotions (config, send and broadcast, sticker unlock) and the call room. */
package server.message

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import server.TestServer

class EmotionsAndCallsTest {
    private val t = TestServer()

    @After fun close() = t.close()

    @Test fun emotionSentInRoomReachesItsMembers() {
        val (a, ta) = t.newUser()
        val (_, tb) = t.newUser()
        val packages = t.post("config/getEmotionConfig/groupByKind", mapOf("configVersion" to emptyList<Any>(), "languageCode" to "en"), ta)
        val first = packages.getAsJsonArray("data")[0].asJsonObject.getAsJsonArray("emotionList")[0].asJsonObject
        val id = first.get("resourceId").asInt
        // A device holding every emotion at its version gets no updates.
        val held = mapOf("configVersion" to listOf(mapOf("resourceId" to id, "version" to first.get("version").asInt)), "languageCode" to "en")
        val updates = t.post("config/getEmotionConfig", held, ta).getAsJsonObject("data").getAsJsonArray("updateConfigDetais")
        assertTrue(updates.none { it.asJsonObject.get("resourceId").asInt == id })

        val send = mapOf("emotionId" to id, "roomId" to 7, "useScene" to 1)
        assertEquals(508, t.post("room/emotion", send, ta).get("code").asInt)
        synchronized(t.state) { t.state.presence.join(a.uid, 7); t.state.presence.join(t.state.tokens[tb]!!, 7) }
        t.socket(tb).use { sb ->
            assertEquals(0, t.post("room/emotion", send, ta).get("code").asInt)
            val notify = sb.notify(EMOTION_BROADCAST)!!
            assertEquals(a.uid, notify.get("fromUid").asLong)
            assertTrue(notify.get("randomValue").asInt in first.get("randomBegin").asInt..first.get("randomEnd").asInt)
        }
        assertEquals(531, t.post("room/emotion", send + ("emotionId" to 999), ta).get("code").asInt)
    }

    @Test fun giftsUnlockASticker() {
        val (a, ta) = t.newUser()
        val emotions = MessageArea.of(t.server).emotions
        fun progress() = t.post("gamePlatform/activity/gift/getGiftProgress", mapOf("uid" to a.uid), ta).getAsJsonArray("data")[0].asJsonObject
        val rule = progress()
        assertEquals(true, rule.get("locked").asBoolean)
        t.socket(ta).use { sa ->
            synchronized(t.state) { emotions.giftGiven(a.uid, rule.get("giftId").asLong, rule.get("unlockCondition").asInt) }
            val unlock = sa.notify(STICKER_PACK_UNLOCK_EVENT)!!
            assertEquals(rule.get("emotionId").asInt, unlock.get("emojiId").asInt)
            assertEquals(7 * 86400L, unlock.get("ttl").asLong)
        }
        // the app reads the time left in seconds and what one unlock grants in days
        val unlocked = progress()
        assertEquals(false, unlocked.get("locked").asBoolean)
        assertEquals(7, unlocked.get("rewardGrantedTime").asInt)
        assertTrue(unlocked.get("expireTimeLeft").asLong in (7 * 86400L - 60)..(7 * 86400L))
    }

    @Test fun callRoomTakesItsTwoParties() {
        val (_, ta) = t.newUser()
        val (b, tb) = t.newUser()
        val (_, tc) = t.newUser()
        val join = mapOf("roomId" to 55, "from" to "MATCH", "peerUid" to b.uid)
        assertTrue(t.post("call/join_call", join, ta).getAsJsonObject("data").get("token").asString.isNotEmpty())
        assertEquals(502, t.post("call/join_call", join, tc).get("code").asInt)
        assertEquals(0, t.post("call/join_call", join, tb).get("code").asInt)
        assertEquals(0, t.post("call/leave_call", join, tb).get("code").asInt)
        assertEquals(508, t.post("call/leave_call", join, tb).get("code").asInt)
    }
}
