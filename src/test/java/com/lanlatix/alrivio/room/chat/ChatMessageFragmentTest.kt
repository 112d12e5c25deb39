package com.lanlatix.alrivio.room.chat

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.ChatMessage
import app.chat.message.SystemMessageContent
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.chat.adapter.DefaultMessageViewBinder
import com.lanlatix.alrivio.room.chat.adapter.SystemMessageViewBinder
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import com.lanlatix.alrivio.room.sdk.service.RoomSdkServiceImpl
import com.lanlatix.alrivio.room.sdk.supplier.AppSupplier
import livemessage.LiveMessageAdapter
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
        val rows = adapter.items.indices.map { adapter.types.getType<Any>(adapter.getItemViewType(it)).delegate }
        assertTrue("${rows[0]}", rows[0] is SystemMessageViewBinder)
        assertTrue("${rows[1]}", rows[1] is DefaultMessageViewBinder)
    }
}
