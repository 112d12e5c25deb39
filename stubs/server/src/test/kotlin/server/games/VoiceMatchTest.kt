/* Tests of the games area's voice matching: two users paired by the queue, polling, cancel, free times then coins. */
package server.games

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import server.TestServer
import server.message.MATCH_RESULT_NOTIFY

class VoiceMatchTest {
    private val t = TestServer()

    @After
    fun close() = t.close()

    @Test
    fun voiceMatchPairsTheQueueAndCountsFreeTimes() {
        val (a, ta) = t.newUser()
        val (b, tb) = t.newUser()
        t.post("match/add_voice_matching", mapOf("startTime" to 11), ta)
        assertEquals(0L, t.post("match/query_voice_matching", mapOf("startTime" to 11), ta).getAsJsonObject("data").get("opUid").asLong)
        t.socket(ta).use { sa ->
            t.socket(tb).use { sb ->
                t.post("match/add_voice_matching", mapOf("startTime" to 22), tb)
                // Both are told on pairing, each with its own match id and the other's uid.
                assertEquals(listOf(11L, b.uid), sa.notify(MATCH_RESULT_NOTIFY)!!.let { listOf(it.get("id").asLong, it.get("opUid").asLong) })
                assertEquals(listOf(22L, a.uid), sb.notify(MATCH_RESULT_NOTIFY)!!.let { listOf(it.get("id").asLong, it.get("opUid").asLong) })
            }
        }
        val mine = t.post("match/query_voice_matching", mapOf("startTime" to 11), ta).getAsJsonObject("data")
        assertEquals(b.uid, mine.get("opUid").asLong)
        assertEquals(mine.get("roomId").asLong, t.post("match/query_voice_matching", mapOf("startTime" to 22), tb).getAsJsonObject("data").get("roomId").asLong)
        assertEquals(3074, t.post("match/cancel_voice_matching", mapOf("startTime" to 11), ta).get("code").asInt)
        // a's free times run out after three; then a match needs coins.
        t.post("match/add_voice_matching", mapOf("startTime" to 12), ta)
        t.post("match/add_voice_matching", mapOf("startTime" to 13), ta)
        val chance = t.get("match/get_lorsafen_chance", mapOf("userDeviceId" to "d", "userNewDeviceId" to "d"), ta).getAsJsonObject("data")
        assertEquals(0, chance.get("remainTimes").asInt)
        // The app reads the timeout and the poll interval in seconds.
        assertEquals(listOf(30L, 3L), listOf(chance.get("timeout").asLong, chance.get("interval").asLong))
        assertEquals(0, t.post("match/cancel_voice_matching", mapOf("startTime" to 13), ta).get("code").asInt)
        assertEquals(929, t.post("match/add_voice_matching", mapOf("startTime" to 14), ta).get("code").asInt)
        synchronized(t.state) { a.coins = 100 }
        assertEquals(0, t.post("match/add_voice_matching", mapOf("startTime" to 14), ta).get("code").asInt)
        assertEquals(0L, a.coins)
        assertEquals(b.uid, t.post("match/show_userinfo", b.uid, ta).getAsJsonObject("data").get("uid").asLong)
    }
}
