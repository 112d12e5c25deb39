/*
 * Builds an in-memory Room MessageDatabase per test, with main-thread queries allowed so DAO calls
 * run inline, writes sessions and messages through sessionDao and messageDao, and reads them back.
 * Each test closes its own database.
 */
package com.lanlatix.alrivio.message.datasource

import activitymessage.ChatMessage
import androidx.room.Room
import app.message.entity.MessageEntity
import app.message.entity.SessionEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MessageDatabaseTest {

    /**
     * One message row of session "s1" for user 7; its key comes from buildKey over the same
     * session, user and msgId, so each msgId gives a distinct row.
     */
    private fun message(msgId: Long) =
        MessageEntity(MessageEntity.buildKey("s1", 7L, msgId, 0L), 7L, "s1", msgId, 0L, "{}", 100L + msgId, 9L)

    /** A session and its messages stored through the app's DAOs come back with their converted columns. */
    @Test
    fun storedSessionAndMessagesReadBack() {
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MessageDatabase::class.java)
            .allowMainThreadQueries().build()
        database.sessionDao.insertSession(SessionEntity("s1", 7L, listOf(7L, 9L), 2L, 0L, ChatMessage(msgId = 3L, msgBody = "{}"), 103L, 0))
        database.messageDao.insertMessages(listOf(message(1L), message(2L), message(3L)))

        // single() also asserts that user 7 has exactly one session stored.
        val session = database.sessionDao.querySessions(7L).single()
        assertEquals(listOf(7L, 9L), session.uids)
        assertEquals(3L, session.latestMessageInfo?.msgId)
        // With a bound of 2, only msgIds up to 2 are expected, newest first: 2 then 1.
        assertEquals(listOf(2L, 1L), database.messageDao.queryMessages(7L, "s1", 2L, 0L).map { it.msgId })
        // deleteBySessionId returns the number of rows removed: all 3 of user 7's.
        assertEquals(3, database.messageDao.deleteBySessionId(7L, "s1"))
        assertEquals(emptyList<MessageEntity>(), database.messageDao.queryRecentMessages(7L, "s1", 5))
        database.close()
    }

    /** Deleting a session that two users share removes only the deleting user's messages. */
    @Test
    fun deletingASharedSessionKeepsTheOtherUsersMessages() {
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MessageDatabase::class.java)
            .allowMainThreadQueries().build()
        fun row(uid: Long, msgId: Long) =
            MessageEntity(MessageEntity.buildKey("official", uid, msgId, 0L), uid, "official", msgId, 0L, "{}", 100L + msgId, 1L)
        database.messageDao.insertMessages(listOf(row(7L, 1L), row(7L, 2L), row(8L, 1L)))

        // Two of the three rows belong to user 7; user 8's row in the same session must survive.
        assertEquals(2, database.messageDao.deleteBySessionId(7L, "official"))
        assertEquals(listOf(8L), database.messageDao.queryMessages(8L, "official", 9L, 0L).map { it.uid })
        database.close()
    }
}
