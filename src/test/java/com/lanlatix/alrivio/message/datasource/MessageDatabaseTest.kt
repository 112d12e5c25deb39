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

    private fun message(msgId: Long) =
        MessageEntity(MessageEntity.buildKey("s1", 7L, msgId, 0L), 7L, "s1", msgId, 0L, "{}", 100L + msgId, 9L)

    /** A session and its messages stored through the app's DAOs come back with their converted columns. */
    @Test
    fun storedSessionAndMessagesReadBack() {
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MessageDatabase::class.java)
            .allowMainThreadQueries().build()
        database.sessionDao.insertSession(SessionEntity("s1", 7L, listOf(7L, 9L), 2L, 0L, ChatMessage(msgId = 3L, msgBody = "{}"), 103L, 0))
        database.messageDao.insertMessages(listOf(message(1L), message(2L), message(3L)))

        val session = database.sessionDao.querySessions(7L).single()
        assertEquals(listOf(7L, 9L), session.uids)
        assertEquals(3L, session.latestMessageInfo?.msgId)
        assertEquals(listOf(2L, 1L), database.messageDao.queryMessages(7L, "s1", 2L, 0L).map { it.msgId })
        assertEquals(3, database.messageDao.deleteBySessionId("s1"))
        assertEquals(emptyList<MessageEntity>(), database.messageDao.queryRecentMessages("s1", 5))
        database.close()
    }
}
