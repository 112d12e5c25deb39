/* Tests of the message area's chat match: two fitting users are paired and told; one alone waits and cancels. */
package server.message

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import server.TestServer

class ChatMatchTest {
    private val t = TestServer()

    @After fun close() = t.close()

    private fun matched(matchId: Long, token: String) =
        t.post("im/chatMatch/result", mapOf("matchId" to matchId), token).getAsJsonObject("data").get("matchedUid").asLong

    @Test fun twoFittingUsersArePaired() {
        val (a, ta) = t.newUser()
        val (b, tb) = t.newUser()
        val (_, tc) = t.newUser()
        synchronized(t.state) { b.gender = 1 }
        t.socket(ta).use { sa ->
            t.socket(tb).use { sb ->
                // A (female) waits for a male; C (female) asking for a female does not fit A.
                t.post("im/chatMatch/start", mapOf("matchId" to 1, "matchFemale" to false), ta)
                t.post("im/chatMatch/start", mapOf("matchId" to 3, "matchFemale" to true), tc)
                assertEquals(0L, matched(1, ta))
                t.post("im/chatMatch/start", mapOf("matchId" to 2, "matchFemale" to true), tb)
                assertEquals(b.uid, sa.notify(MATCH_RESULT_NOTIFY)!!.get("matchedUid").asLong)
                assertEquals(a.uid, sb.notify(MATCH_RESULT_NOTIFY)!!.get("matchedUid").asLong)
                assertEquals(listOf(b.uid, a.uid, 0L), listOf(matched(1, ta), matched(2, tb), matched(3, tc)))
            }
        }
    }

    @Test fun aloneWaitsCancelsAndRunsOutOfChances() {
        val (_, ta) = t.newUser()
        t.post("im/chatMatch/start", mapOf("matchId" to 1, "matchFemale" to true), ta)
        assertEquals(0, t.post("im/chatMatch/cancel", mapOf("matchId" to 1), ta).get("code").asInt)
        assertEquals(3074, t.post("im/chatMatch/cancel", mapOf("matchId" to 1), ta).get("code").asInt)
        assertEquals(531, t.post("im/chatMatch/result", mapOf("matchId" to 9), ta).get("code").asInt)
        val chances = t.get("im/chatMatch/config", token = ta).getAsJsonObject("data").get("matchChance").asInt
        repeat(chances) { t.post("im/chatMatch/start", mapOf("matchId" to 10 + it, "matchFemale" to true), ta) }
        assertEquals(0, t.get("im/chatMatch/config", token = ta).getAsJsonObject("data").get("matchChance").asInt)
        assertEquals(927, t.post("im/chatMatch/start", mapOf("matchId" to 99, "matchFemale" to true), ta).get("code").asInt)
    }
}
