/*
 * Two tests on the room chat. The first installs the real room SDK, adds ChatMessageFragment, and
 * fills its LiveMessageAdapter to see which view binder each message type gets. The second works
 * directly on the chat message manager in a room joined through JoinedRoom. It checks that a new
 * lucky-number emotion takes the offer off the earlier one, even after another message has been
 * removed. JoinedRoom.leave runs in finally so the joined state does not carry over.
 */
package com.lanlatix.alrivio.room.chat

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.ChatMessage
import app.chat.message.EmotionMsgContent
import app.chat.message.SystemMessageContent
import app.chat.message.TextContent
import app.emotion2.SendEmotionNotify
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.lanlatix.alrivio.module.emotion.data.EmotionKind
import com.lanlatix.alrivio.room.JoinedRoom
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.chat.adapter.DefaultMessageViewBinder
import com.lanlatix.alrivio.room.chat.adapter.SystemMessageViewBinder
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.room.chat.manager.getChatMessageManager
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import com.lanlatix.alrivio.room.sdk.service.RoomSdkServiceImpl
import com.lanlatix.alrivio.room.sdk.supplier.AppSupplier
import kotlinx.coroutines.runBlocking
import livemessage.LiveMessageAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatMessageFragmentTest {

    @Test
    fun `the room chat shows a system line on the system row and an unknown kind on the default row`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // Installs the same SDK service the module uses, with the app's media service and stat
        // reporter.
        RoomSdkService.install(RoomSdkServiceImpl(App.instance.mediaService, AppSupplier().getStatReporter()))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val chat = ChatMessageFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, chat).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        @Suppress("UNCHECKED_CAST")
        val adapter = chat.requireView().findViewById<RecyclerView>(R.id.message_rv).adapter as LiveMessageAdapter<ChatMessage>
        // Cleared first, the rows go in at once (no diff on the adapter's pool).
        adapter.submitList(expectClear = true, list = listOf(
            ChatMessage.factory.create(MessageType.SYSTEM, SystemMessageContent("Welcome to the room")),
            ChatMessage.factory.create(MessageType.UNKNOWN, SystemMessageContent("?")),
        ))
        // Maps each row to the delegate that is registered for its view type. This is the binder
        // that renders the row.
        val rows = adapter.items.indices.map { adapter.types.getType<Any>(adapter.getItemViewType(it)).delegate }
        assertTrue("${rows[0]}", rows[0] is SystemMessageViewBinder)
        // UNKNOWN has no binder of its own, so its row is expected to use the default one.
        assertTrue("${rows[1]}", rows[1] is DefaultMessageViewBinder)
    }

    @Test
    fun `a new lucky number in the room chat takes the offer off the previous one, also after a line left the chat`() {
        JoinedRoom.join()
        val manager = getChatMessageManager()
        try {
            // Room 77 matches the room id in the lucky-number notifications built below.
            manager.setLastReadId(77L)
            // Starts from an empty list so that only the messages set here count.
            runBlocking { manager.clearMessage() }
            fun lucky() = ChatMessage.factory.create(MessageType.EMOTION, EmotionMsgContent(
                SendEmotionNotify(77L, 2002L, 7, EmotionInfo(id = 9, kind = EmotionKind.LuckyNumber.kind), price = 100)))
            fun price(message: ChatMessage) = (message.content as EmotionMsgContent).sendEmotionNotify.price
            val enter = ChatMessage.factory.create(MessageType.TEXT, TextContent("Omar entered the room"))
            val first = lucky()
            manager.setMessages(listOf(enter, first, ChatMessage.factory.create(MessageType.TEXT, TextContent("hi"))))
            // The enter line goes (as a say-hi on it removes it), then the next lucky number comes.
            manager.removeMessage(enter)
            val second = lucky()
            manager.addMessage(second)
            // Waits until the manager has finished the pending add before the prices are read.
            runBlocking { manager.getMessages() }
            // The earlier message's price must become -1, and the new one must keep its 100.
            assertEquals(-1 to 100, price(first) to price(second))
        } finally {
            JoinedRoom.leave()
        }
    }
}
