/*
 * Exercises ZalvoVoChatMessageViewModel directly, with no activity or fragment. It checks the
 * unread count derived from lastReadSeq and message positions, the reset that ends a round, and
 * the failure of a quick text when no game room is joined.
 */
package com.lanlatix.alrivio.zalvovo.chat

import android.os.Looper
import app.chat.message.ChatMessage
import app.chat.message.QuickMessageContent
import app.zalvovo.QuickText
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.zalvovo.chat.viewmodel.ZalvoVoChatMessageViewModel
import com.lanlatix.frame.base.Resource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ZalvoVoChatMessageViewModelTest {

    private fun message(uid: Long) =
        ChatMessage.factory.createWithSendUid(MessageType.QUICK_MESSAGE, QuickMessageContent(QuickText()), uid)

    @Test
    fun `messages after the last read one are unread, and a new round empties the chat and closes the panel`() {
        val viewModel = ZalvoVoChatMessageViewModel()
        var closed = 0
        viewModel.refreshSignal.observeForever { closed++ }
        // The two lists are appended, not swapped, so there are three messages and 3 unread.
        // Marking the second message's position as read leaves only the third unread, so the count
        // becomes 1.
        viewModel.updatePlayerList(listOf(message(1), message(2)))
        viewModel.updatePlayerList(listOf(message(3)))
        assertEquals(3L, viewModel.unreadCount.value)
        viewModel.lastReadSeq = viewModel.messageList.value!![1].position
        assertEquals(1L, viewModel.unreadCount.value)

        // resetChat clears the list and the unread count and fires refreshSignal exactly once.
        // Positions then restart, so the next message gets position 1.
        viewModel.resetChat()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, viewModel.messageList.value!!.size)
        assertEquals(0L, viewModel.unreadCount.value)
        assertEquals(1, closed)
        viewModel.updatePlayerList(listOf(message(4)))
        assertEquals(1L, viewModel.messageList.value!!.single().position)
    }

    @Test
    fun `a quick text sent with no game room joined fails and joins no message`() {
        val viewModel = ZalvoVoChatMessageViewModel()
        var result: Resource<Any?>? = null
        // With no current room set, the send is expected to report Resource.Failure and leave
        // messageList unset, still null.
        viewModel.getPlayerActionResult(QuickText()).observeForever { result = it }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(result is Resource.Failure)
        assertEquals(null, viewModel.messageList.value)
    }
}
