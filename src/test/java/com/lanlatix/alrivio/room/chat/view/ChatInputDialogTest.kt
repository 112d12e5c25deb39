package com.lanlatix.alrivio.room.chat.view

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.room.SendPublicMessageReq
import app.room.binding.InputBoxBinding
import com.lanlatix.alrivio.room.JoinedRoom
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import databinding.DialogChatMessageInputBinding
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
    fun `a message typed from the bottom bar's input box goes to the room's server as public text, and the input closes`() {
        JoinedRoom.join()
        try {
            val room = JoinedRoom.open()
            val bar = JoinedRoom.part(room.get(), "tag_room_bottom_bar")
            InputBoxBinding.bind(bar.requireView()).inputBox.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val input = bar.childFragmentManager.findFragmentByTag(ChatInputDialog.TAG) as ChatInputDialog
            val sent = mutableListOf<Pair<String, Any?>>()
            JoinedRoom.serverSocket(ViewModelProvider(input, ViewModelFactory())[ChatMessageViewModel::class.java], "roomSocketService", sent)

            val binding = DialogChatMessageInputBinding.bind(input.requireView())
            binding.editText.setText("hello room")
            binding.sendButton.performClick()
            val end = System.currentTimeMillis() + 10_000
            while (sent.isEmpty() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
            shadowOf(Looper.getMainLooper()).idle()

            val (name, req) = sent.single()
            assertEquals("sendTextRequest", name)
            req as SendPublicMessageReq
            assertEquals("text" to 77L, req.type to req.roomId)
            assertTrue(req.content.contains("hello room"))
            assertFalse(input.isAdded)
        } finally {
            JoinedRoom.leave()
        }
    }
}
