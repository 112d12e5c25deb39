package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import activitymessage.ChatMessage
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
}
