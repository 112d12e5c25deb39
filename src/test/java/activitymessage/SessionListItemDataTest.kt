/*
 * Checks how SessionListItemData derives unread counts and latest-message time from its read
 * offsets and stored ChatMessage, and how JsonModelConverter round-trips a ChatMessage for the
 * session table.
 */
package activitymessage

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The session list: unread counts (the official stream only in a group session) and the stored latest message. */
class SessionListItemDataTest {

    private fun session(id: String, readOffset: Long, officialReadOffset: Long, latest: ChatMessage?) =
        SessionListItemData(id, listOf(1001L, 2002L), readOffset, officialReadOffset, latest)

    @Test
    fun `a one-to-one session counts only its message stream`() {
        val latest = ChatMessage(msgId = 15, official1V1MsgId = 9, timestamp = 500L)
        val item = session("1001_2002", 10, 0, latest)
        assertFalse(item.isGroupSession())
        // The message stream gives 15 − 10 = 5, and the official stream id 9 adds nothing because
        // isGroupSession is false.
        assertEquals(5, item.unreadCount)
        assertEquals(500L, item.latestMessageTime)
        // The session id matches 2002, a uid it contains, and not 3003.
        assertTrue("1001_2002".isSameSession(2002L))
        assertFalse("1001_2002".isSameSession(3003L))
    }

    @Test
    fun `a group session adds the official stream and never counts below zero`() {
        val item = session("official_7", 20, 3, ChatMessage(msgId = 18, official1V1MsgId = 6))
        assertTrue(item.isGroupSession())
        // The message stream gives 18 − 20, which counts as 0 rather than −2, and the official
        // stream adds 6 − 3, so the total is 3.
        assertEquals(3, item.unreadCount)
        assertEquals(0, session("official_7", 0, 0, null).unreadCount)
    }

    @Test
    fun `the session table keeps the latest message but not its send status`() {
        val converter = converter.JsonModelConverter()
        val sent = ChatMessage(42, 3, "{\"type\":0,\"content\":\"hi\"}", 1_700_000_000_000L, 1001).apply { sendStatus = 2 }
        val read = converter.fromJson(converter.toJson(sent))!!
        assertEquals(listOf(42L, 3L, 1_700_000_000_000L, 1001L), listOf(read.msgId, read.official1V1MsgId, read.timestamp, read.sender))
        assertEquals(sent.msgBody, read.msgBody)
        assertEquals(0, read.sendStatus)
    }
}
