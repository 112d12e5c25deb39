/* Tests of the message area's private messages: send, the receiver's notify, unread counts, reading, history. */
package server.message

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import server.TestServer

class PrivateMessagesTest {
    private val t = TestServer()

    @After fun close() = t.close()

    private fun unread(s: JsonObject) =
        (s.getAsJsonObject("latestSessionMessageInfo")?.get("msgId")?.asLong ?: 0L) - s.get("sessionMessageReadOffset").asLong

    private fun sessions(token: String) =
        t.post("im/session_list/pull_1v1", mapOf("localSessionInfo" to emptyList<Any>(), "seqId" to 0), token)
            .getAsJsonObject("data").getAsJsonArray("localSessionInfo").map { it.asJsonObject }

    @Test fun messageReachesReceiverWhoReadsIt() {
        val (a, ta) = t.newUser()
        val (b, tb) = t.newUser()
        t.socket(tb).use { socket ->
            val body = """{"type":0,"content":"hi"}"""
            val sent = t.post("im/session/send_msg", mapOf("sessionId" to b.uid, "content" to body, "offset" to 0, "source" to 0), ta)
            val data = sent.getAsJsonObject("data").getAsJsonObject("messages")
            assertEquals(body, data.getAsJsonArray("messages")[0].asJsonObject.get("msgBody").asString)
            val sessionId = data.get("sessionId").asString

            val notify = socket.notify(NEW_MESSAGE_NOTIFY)!!.getAsJsonObject("newSessionInfo")
            assertEquals(sessionId, notify.get("sessionId").asString)
            assertEquals(1L, unread(notify))
            assertEquals(listOf(1L, 0L), sessions(tb).map { unread(it) } + sessions(ta).map { unread(it) })

            // Reading the new messages clears the unread count.
            val pulled = t.post("im/session/pull_msg", mapOf("sessionId" to sessionId, "sessionReadOffsetMessageId" to 0), tb)
                .getAsJsonObject("data").getAsJsonObject("messages")
            assertEquals(a.uid, pulled.getAsJsonArray("messages")[0].asJsonObject.get("sender").asLong)
            assertEquals(0L, unread(sessions(tb).single()))

            val history = t.post("im/session/pull_history", mapOf("sessionId" to sessionId, "readOffset" to 1, "official1V1ReadOffset" to 0), tb)
            assertEquals(1, history.getAsJsonObject("data").getAsJsonArray("messages").size())

            // A removed session leaves the list until the next message comes in it.
            t.post("im/session_list/remove_1v1", mapOf("sessionId" to sessionId), tb)
            assertEquals(0, sessions(tb).size)
            t.post("im/session/send_msg", mapOf("sessionId" to b.uid, "content" to body, "offset" to 1, "source" to 0), ta)
            assertEquals(1L, unread(sessions(tb).single()))
        }
    }

    @Test fun refusedCalls() {
        val (a, ta) = t.newUser()
        val (b, tb) = t.newUser()
        val (_, tc) = t.newUser()
        fun send(to: Long, token: String) =
            t.post("im/session/send_msg", mapOf("sessionId" to to, "content" to "{}", "offset" to 0, "source" to 0), token).get("code").asInt
        assertEquals(525, send(1, ta))
        assertEquals(506, send(a.uid, ta))
        assertEquals(0, send(b.uid, ta))
        // The chat AI is not here; a receiver who blocked the sender (profile area's blacklist) refuses.
        assertEquals(3080, send(998, ta))
        t.post("user/addBlacklist/${a.uid}", token = tb)
        assertEquals(800, send(b.uid, ta))
        val id = "${minOf(a.uid, b.uid)}_${maxOf(a.uid, b.uid)}"
        assertEquals(502, t.post("im/session/pull_msg", mapOf("sessionId" to id, "sessionReadOffsetMessageId" to 0), tc).get("code").asInt)
        assertEquals(524, t.post("im/session/pull_history", mapOf("sessionId" to id, "readOffset" to 0), tb).get("code").asInt)
    }

    @Test fun aNewUserHasTheTwoOfficialMessagesToRead() {
        val (_, ta) = t.newUser()
        val official = t.post("im/session_list/pull_official", mapOf("localSessionInfo" to null), ta).getAsJsonObject("data").getAsJsonObject("sessionInfo")
        assertEquals(2L, unread(official))
        val pulled = t.post("im/session/pull_msg", mapOf("sessionId" to official.get("sessionId").asString, "sessionReadOffsetMessageId" to 0, "official1V1OffsetMessageId" to 0), ta)
        val bodies = pulled.getAsJsonObject("data").getAsJsonObject("messages").getAsJsonArray("messages").map { JsonParser.parseString(it.asJsonObject.get("msgBody").asString).asJsonObject }
        assertEquals(listOf(2 to "Official 1", 2 to "Official 2"), bodies.map { it.get("type").asInt to it.get("title").asString })
        assertEquals(0L, unread(t.post("im/session_list/pull_official", mapOf("localSessionInfo" to null), ta).getAsJsonObject("data").getAsJsonObject("sessionInfo")))
    }
}
