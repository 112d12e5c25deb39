package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import activitymessage.ChatMessage
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.message.constant.MessageLevelLowLimitedError
import com.lanlatix.alrivio.module.message.data.MessageType
import com.lanlatix.frame.base.Resource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.api.SessionApi

/** A chat shows each message once, in time order: repeats and out-of-order arrivals are refused. */
@RunWith(RobolectricTestRunner::class)
class SessionDetailViewModelTest {

    @Test
    fun `repeats and messages older than the last shown one are refused`() {
        val viewModel = SessionDetailViewModel()
        val shown = ChatMessage(msgId = 5, timestamp = 100)
        assertTrue(viewModel.addMessageAfter("7_1", shown))
        viewModel.messages.add(shown)

        assertFalse(viewModel.addMessageAfter("7_1", ChatMessage(msgId = 5, timestamp = 100)))
        assertFalse(viewModel.addMessageAfter("7_1", ChatMessage(msgId = 4, timestamp = 90)))
        assertTrue(viewModel.addMessageBefore("7_1", ChatMessage(msgId = 4, timestamp = 90)))
        assertFalse(viewModel.addMessageBefore("7_1", ChatMessage(msgId = 6, timestamp = 120)))
        // A group session keys by both streams: the same msgId with another official id is new.
        assertTrue(viewModel.addMessageAfter("official_7", ChatMessage(msgId = 5, official1V1MsgId = 2, timestamp = 100)))
    }

    /** A send the server refuses: below the level limit nothing is added; any other refusal keeps a local copy. */
    @Test
    fun `a refused send answers the level limit, or keeps the message as a local copy`() {
        val viewModel = SessionDetailViewModel().apply { sessionId = 42L }
        val api = SessionDetailViewModel::class.java.getDeclaredField("messageHttpService\$delegate").apply { isAccessible = true }
        fun send(code: Int): Resource<Any>? {
            api.set(viewModel, lazyOf(LocalApi.of(SessionApi::class.java, mapOf("sendMessage" to "!$code"))))
            var result: Resource<Any>? = null
            viewModel.sendMessage("hi there", 0, MessageType.TEXT, null).observeForever { result = it }
            LocalApi.idleUntil { result != null }
            return result
        }

        assertTrue((send(804) as Resource.Failure).error is MessageLevelLowLimitedError)
        assertTrue(viewModel.messages.isEmpty())

        assertEquals(999, (send(999) as Resource.Failure).error.serverCode)
        val local = viewModel.messages.single()
        assertEquals(ChatMessage.LOCAL_MSG_ID, local.msgId)
        assertTrue(local.msgBody, local.msgBody.contains("hi there"))
    }

    /** Code 800 (the receiver does not follow): the message is kept once as a local copy, then the tip. */
    @Test
    fun `a send refused for a receiver who does not follow keeps one local copy and the tip`() {
        val viewModel = SessionDetailViewModel().apply { sessionId = 42L }
        SessionDetailViewModel::class.java.getDeclaredField("messageHttpService\$delegate").apply { isAccessible = true }
            .set(viewModel, lazyOf(LocalApi.of(SessionApi::class.java, mapOf("sendMessage" to "!800"))))
        var result: Resource<Any>? = null
        viewModel.sendMessage("hi there", 0, MessageType.TEXT, null).observeForever { result = it }
        LocalApi.idleUntil { result != null }

        assertEquals(800, (result as Resource.Failure).error.serverCode)
        assertEquals(2, viewModel.messages.size)
        assertTrue(viewModel.messages[0].msgBody.contains("hi there"))
    }
}
