package com.lanlatix.alrivio.message

import com.lanlatix.alrivio.testService
import activitymessage.ChatMessage
import activitymessage.SessionListItemData
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.message.datasource.MessageNotify
import com.lanlatix.alrivio.message.manager.MessageManager
import com.lanlatix.alrivio.message.manager.messageManager
import com.lanlatix.alrivio.module.message.dot.messageDot
import com.lanlatix.frame.dot.DotCount
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.UserAttr
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.ui.tab.messageTabBuilder
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessageFragmentTest {

    private fun RecyclerView.texts(): List<String> = (0 until childCount).mapNotNull {
        getChildAt(it).findViewById<TextView>(R.id.tv_msg)?.text?.toString()
    }

    /** A session stored on an earlier run shows in the messages tab even while the server is out of reach. */
    @Test
    fun `the messages tab lists the stored sessions of the signed-in user`() {
        // The fragments log to Crashlytics on resume; the platform's FirebaseInitProvider is not run here.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val inert = ProfileModule.createService()
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            override fun getSelfUserId(): Long = 7L
        }
        try {
            // The peer's uid comes first in the members: the row is still the user's own.
            val session = SessionListItemData("3_7", listOf(3L, 7L), 0L, 0L,
                ChatMessage(msgId = 2L, msgBody = "{\"type\":0,\"content\":\"hello there\"}", timestamp = 100L, sender = 3L))
            runBlocking { messageManager.updateSession(session) }
            messageManager.clear()

            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, messageTabBuilder()).commitNow()
            val list = activity.findViewById<RecyclerView>(R.id.rv_chat_list)
            val deadline = System.currentTimeMillis() + 10_000
            while ("hello there" !in list.texts() && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
                list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            }
            assertTrue(list.texts().toString(), "hello there" in list.texts())
        } finally {
            ProfileModule.testService = inert
            messageManager.clear()
        }
    }

    /** A chat hidden from the list stays hidden for a message no newer than its last, and shows again with a newer one. */
    @Test
    fun `a hidden chat comes back only with a newer message`() {
        val inert = ProfileModule.createService()
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            override fun getSelfUserId(): Long = 7L
        }
        try {
            // The private-message notify as the manager subscribes it to the socket.
            @Suppress("UNCHECKED_CAST")
            val notify = MessageManager::class.java.getDeclaredField("newMessageNotify").apply { isAccessible = true }
                .get(messageManager) as UriSubscriber<MessageNotify>
            fun message(seq: Long, time: Long) = MessageNotify(SessionListItemData("3_7", listOf(3L, 7L), 0L, 0L,
                ChatMessage(msgId = seq, msgBody = "{\"type\":0,\"content\":\"hi\"}", timestamp = time, sender = 3L)), seq)
            fun shown() = messageManager.getSessions().any { it.sessionId == "3_7" }

            notify.onReceive(message(1L, 100L))
            runBlocking { messageManager.hideSession(messageManager.findSession(3L)!!) }
            assertFalse(shown())
            notify.onReceive(message(2L, 100L))
            assertFalse(shown())
            notify.onReceive(message(3L, 200L))
            assertTrue(shown())
        } finally {
            ProfileModule.testService = inert
            messageManager.clear()
        }
    }

    /** Home tab bar 5: a private message shows the chats' unread count on the Messages tab's dot. */
    @Test
    fun `a private message shows its unread count on the messages tab dot until sign-out`() {
        val inert = ProfileModule.createService()
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            override fun getSelfUserId(): Long = 7L
        }
        val tabDot = messageDot()
        tabDot.state.observeForever {}
        try {
            @Suppress("UNCHECKED_CAST")
            val notify = MessageManager::class.java.getDeclaredField("newMessageNotify").apply { isAccessible = true }
                .get(messageManager) as UriSubscriber<MessageNotify>
            // Two messages in the chat with user 3, none read.
            notify.onReceive(MessageNotify(SessionListItemData("3_7", listOf(3L, 7L), 0L, 0L,
                ChatMessage(msgId = 2L, msgBody = "{\"type\":0,\"content\":\"hi\"}", timestamp = 100L, sender = 3L)), 2L))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(DotCount(2), tabDot.state.value)
            // Signing out (MessageModule.release) forgets the chats, and the tab their count.
            messageManager.clear()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(DotCount(0), tabDot.state.value)
        } finally {
            ProfileModule.testService = inert
            messageManager.clear()
            tabDot.clear()
        }
    }

    /**
     * A chat new to the list (a new peer's message, the user's own first send) shows its row with the peer's name at once;
     * the rows keep their names when the list opens again.
     */
    @Test
    fun `a new chat's row shows the peer's name at once and again when the list reopens`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val inert = ProfileModule.createService()
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            override fun getSelfUserId(): Long = 7L
            override suspend fun fetchUserInfos(uids: Set<Long>, refresh: Boolean, attrs: Set<UserAttr>?) =
                Resource.Success(uids.associateWith { UserInfo(uid = it, name = "User $it") })
        }
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, messageTabBuilder()).commitNow()
            var list = activity.findViewById<RecyclerView>(R.id.rv_chat_list)
            fun chat(peer: Long) = SessionListItemData("${peer}_7", listOf(peer, 7L), 0L, 0L,
                ChatMessage(msgId = 1L, msgBody = "{\"type\":0,\"content\":\"hi\"}", timestamp = 100L + peer, sender = peer))
            @Suppress("UNCHECKED_CAST")
            val notify = MessageManager::class.java.getDeclaredField("newMessageNotify").apply { isAccessible = true }
                .get(messageManager) as UriSubscriber<MessageNotify>
            fun names() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_name)?.text?.toString() }
            fun assertShown(name: String) {
                val deadline = System.currentTimeMillis() + 10_000
                while (name !in names() && System.currentTimeMillis() < deadline) {
                    Thread.sleep(50)
                    shadowOf(Looper.getMainLooper()).idle()
                    list.measure(0, 0); list.layout(0, 0, 1080, 1920)
                }
                assertTrue(names().toString(), name in names())
            }
            runBlocking { messageManager.updateSession(chat(6L)) }
            assertShown("User 6")
            notify.onReceive(MessageNotify(chat(5L), 1L))
            assertShown("User 5")
            // The list opened a second time (the server is out of reach here, so no fresh info comes).
            activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, messageTabBuilder()).commitNow()
            list = activity.findViewById(R.id.rv_chat_list)
            assertShown("User 6")
            assertShown("User 5")
        } finally {
            ProfileModule.testService = inert
            messageManager.clear()
        }
    }
}
