/*
 * Checks the whole path of a chat message, from the bottom bar's input box to the room chat. In a
 * joined room, tapping the input box opens ChatInputDialog. The test hooks the dialog's
 * ChatMessageViewModel socket to record calls, sends "hello room", and checks that a single
 * sendTextRequest goes out and the dialog closes. It then feeds a matching broadcast into the chat
 * manager's private listener and waits for the chat list to show it.
 */
package com.lanlatix.alrivio.room.chat.view

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.ChatMessage
import app.chat.message.TextContent
import app.room.SendPublicMessageReq
import app.room.binding.InputBoxBinding
import com.lanlatix.alrivio.room.JoinedRoom
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.room.chat.manager.getChatMessageManager
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.network.UriSubscriber
import databinding.DialogChatMessageInputBinding
import livemessage.LiveMessageAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatInputDialogTest {

    @Test
    fun `a message typed from the bottom bar's input box goes to the room's server as public text, and once broadcast shows in the chat`() {
        JoinedRoom.join()
        try {
            val room = JoinedRoom.open()
            // Looks up the bottom bar fragment inside the opened room by its tag.
            val bar = JoinedRoom.part(room.get(), "tag_room_bottom_bar")
            InputBoxBinding.bind(bar.requireView()).inputBox.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val input = bar.childFragmentManager.findFragmentByTag(ChatInputDialog.TAG) as ChatInputDialog
            val sent = mutableListOf<Pair<String, Any?>>()
            // Gets the dialog's view model through the same factory, then makes the socket record
            // each call as a pair of method name and request.
            JoinedRoom.serverSocket(ViewModelProvider(input, ViewModelFactory())[ChatMessageViewModel::class.java], "roomSocketService", sent)

            val binding = DialogChatMessageInputBinding.bind(input.requireView())
            binding.editText.setText("hello room")
            binding.sendButton.performClick()
            val end = System.currentTimeMillis() + 10_000
            // Keeps draining the main looper until a send is recorded or ten seconds of wall-clock
            // time pass. It then drains once more to finish any UI updates that are left.
            while (sent.isEmpty() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
            shadowOf(Looper.getMainLooper()).idle()

            val (name, req) = sent.single()
            assertEquals("sendTextRequest", name)
            req as SendPublicMessageReq
            // The request must be public text for room 77, and its content must include the typed
            // text.
            assertEquals("text" to 77L, req.type to req.roomId)
            assertTrue(req.content.contains("hello room"))
            // A successful send is expected to dismiss the dialog.
            assertFalse(input.isAdded)

            // The server broadcasts it to the room (TEXT_BROADCAST, as the chat manager subscribes): the room's chat shows it.
            val manager = getChatMessageManager()
            @Suppress("UNCHECKED_CAST")
            val broadcast = manager.javaClass.getDeclaredField("textBroadcastListener").apply { isAccessible = true }.get(manager) as UriSubscriber<ChatMessage>
            // The broadcast needs room 77 set on it so that it matches the joined room.
            broadcast.onReceive(ChatMessage.factory.create(MessageType.TEXT, TextContent("hello room")).apply { setRoomId(77L) })
            val chat = JoinedRoom.part(room.get(), "tag_room_chat_message")
            @Suppress("UNCHECKED_CAST")
            val rows = chat.requireView().findViewById<RecyclerView>(R.id.message_rv).adapter as LiveMessageAdapter<ChatMessage>
            val shown = { rows.items.any { ((it as? ChatMessage)?.content as? TextContent)?.text == "hello room" } }
            val until = System.currentTimeMillis() + 10_000
            // Uses the same bounded wait, this time until the chat adapter holds a text row with
            // "hello room".
            while (!shown() && System.currentTimeMillis() < until) shadowOf(Looper.getMainLooper()).idle()
            assertTrue(shown())
            // Runs the room through its remaining lifecycle before leaving.
            room.pause().stop().destroy()
        } finally {
            JoinedRoom.leave()
        }
    }
}
