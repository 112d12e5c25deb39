/*
 * Drives the in-game chat of a Cocos game without the game page. A bare FragmentActivity hosts the
 * message button, unread dot and panel container that ZalvoVoChatMessageComp is attached to. The
 * chat view model comes from the activity's ViewModelProvider, so the component, the panel and the
 * test share one instance. Room lines arrive through broadcast, which feeds a TEXT_BROADCAST
 * notify into the app's network service on its own thread. Which room's lines count is set on the
 * shared CocosRoomManager.
 */
package com.lanlatix.alrivio.zalvovo.chat

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.ChatMessage
import app.chat.message.MessageContent
import app.chat.message.QuickMessageContent
import app.chat.message.TextContent
import app.zalvovo.CocosViewData
import app.zalvovo.NodeViewData
import app.zalvovo.QuickText
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.okey101.viewmodel.BaseOkey101ViewModel
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.room.member.RoomMemberInfoFragment
import com.lanlatix.alrivio.zalvovo.chat.component.ZalvoVoChatMessageComp
import com.lanlatix.alrivio.zalvovo.chat.viewmodel.ZalvoVoChatMessageViewModel
import com.lanlatix.alrivio.zalvovo.data.ClickMessageOpData
import com.lanlatix.alrivio.zalvovo.data.CocosPosition
import com.lanlatix.alrivio.zalvovo.data.CocosViewSize
import com.lanlatix.alrivio.zalvovo.data.GameEngine
import com.lanlatix.alrivio.zalvovo.data.NodeViewType
import com.lanlatix.alrivio.zalvovo.method.InitNodeViewMethod
import com.lanlatix.alrivio.zalvovo.room.manager.CocosRoomManager
import com.lanlatix.alrivio.zalvovo.room.manager.cocosRoomManager
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.dot.DotView
import com.lanlatix.frame.network.util.runOnNetThread
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ZalvoVoChatMessageCompTest {

    /**
     * Runs every task queued on the main looper, so live-data posts and fragment transactions land
     * before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A line [uid] ([name]) sent to [roomId], as the socket delivers the room's TEXT_BROADCAST (on its thread, after the subscriptions made there). */
    private fun broadcast(roomId: Long, uid: Long, name: String, content: MessageContent) {
        // The content is serialized first, so its own type field can be copied to the outer
        // message and the whole body embedded as a quoted JSON string under content.
        val body = content.toJson2()
        val json = """{"sendUid":$uid,"roomId":$roomId,"type":"${JSONObject(body).getString("type")}","ts":1,"content":${JSONObject.quote(body)},
            "textUserInfo":{"userInfo":{"uid":$uid,"name":"$name","url":"http://203.0.113.10/$uid.png"}}}"""
        val network = App.instance.networkService
        // dispatchNotify is not public, so it is looked up by reflection by its three String
        // parameters and made accessible.
        val dispatch = network.javaClass.getDeclaredMethod("dispatchNotify", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }
        val done = CountDownLatch(1)
        // The notify runs on the network thread, where the subscriptions were made. The latch
        // holds this thread until that call has returned, for up to five seconds, and the looper
        // is then drained so main-thread updates arrive.
        runOnNetThread(Runnable { dispatch.invoke(network, "TEXT_BROADCAST", json, "ok"); done.countDown() })
        done.await(5, TimeUnit.SECONDS)
        idle()
    }

    @Test
    fun `unread game chat shows on the dot, the panel lists it and reads it, close dismisses the panel`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val root = FrameLayout(activity).also { activity.setContentView(it) }
        val ivMessage = View(activity).also { root.addView(it, FrameLayout.LayoutParams(10, 10)) }
        val dot = DotView(activity).also { root.addView(it) }
        val fcv = FrameLayout(activity).apply { id = View.generateViewId() }.also { root.addView(it) }
        val game = object : BaseOkey101ViewModel<Unit>() {}
        // attach runs before the button layout and the messages are fed in; the assertions below
        // depend on the component reacting to both.
        val comp = ZalvoVoChatMessageComp(activity, ivMessage, dot, fcv, game).also { it.attach() }

        // The game draws its message button: the native one moves over it.
        InitNodeViewMethod(game).handle(
            NodeViewData(NodeViewType.MESSAGE_BTN, CocosViewData(CocosPosition(100, 60), CocosViewSize(40, 40))), null
        )
        val chat = ViewModelProvider(activity)[ZalvoVoChatMessageViewModel::class.java]
        chat.updatePlayerList(listOf("hi", "hello").map {
            ChatMessage.factory.createWithSendUid(MessageType.TEXT, TextContent(it), 7L)
        })
        idle()
        // The button takes the game's reported size, and its left margin is x minus half the
        // width: 100 - 40 / 2 = 80, which fits the reported position being the button's centre.
        assertEquals(40, ivMessage.layoutParams.width)
        assertEquals(80, (ivMessage.layoutParams as ViewGroup.MarginLayoutParams).leftMargin)
        assertEquals(View.VISIBLE, dot.visibility)
        // Both lines fed to the chat view model count as unread, so the dot shows and reads 2.
        assertEquals("2", dot.text.toString())

        // The click carries the button's own position and size; the engine is set as a separate
        // property after construction.
        comp.handleMessageClick(ClickMessageOpData(CocosPosition(100, 60), CocosViewSize(40, 40)).also { it.engine = GameEngine.NATIVE })
        idle()
        val list = fcv.findViewById<RecyclerView>(R.id.message_rv)
        // The list may fill after the panel opens, so the loop waits in 10 ms steps, draining the
        // looper each time, for at most 100 tries (about one second) before asserting.
        var tries = 0
        while (list.adapter!!.itemCount < 2 && tries++ < 100) {
            Thread.sleep(10)
            idle()
        }
        assertEquals(2, list.adapter!!.itemCount)
        // Opening the panel marks both lines read, so the unread count drops to 0 and the dot
        // hides.
        assertEquals(0L, chat.unreadCount.value)
        assertEquals(View.GONE, dot.visibility)

        fcv.findViewById<View>(R.id.iv_close).performClick()
        idle()
        assertFalse(comp.isChatFragmentShowing())
        assertNull(activity.supportFragmentManager.findFragmentById(fcv.id))
    }

    @Test
    fun `a line a player sends to the game room shows in the chat with its sender, whose avatar opens the member card`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val panel = ZalvoVoChatMessageFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, panel).commitNow()
        // In the game's room 500, as the game's join leaves the room manager.
        val rooms = cocosRoomManager as CocosRoomManager
        // 500 is the room the broadcasts are matched against; the finally block sets it back to
        // null so later tests start with no room.
        rooms.setCurrentRoomId(500L)
        try {
            // Another room's line stays out.
            broadcast(501L, 8L, "Omar", TextContent("elsewhere"))
            broadcast(500L, 7L, "Mira", TextContent("hi all"))
            val list = panel.requireView().findViewById<RecyclerView>(R.id.message_rv)
            var tries = 0
            while (list.adapter!!.itemCount < 1 && tries++ < 100) {
                Thread.sleep(10)
                idle()
            }
            // The RecyclerView is measured and laid out by hand at 600 by 800, so that a row is
            // bound and attached for getChildAt(0) to return.
            list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 600, 800)
            assertEquals(1, list.adapter!!.itemCount)
            val row = list.getChildAt(0)
            assertEquals("Mira" to "hi all", row.findViewById<TextView>(R.id.tv_name).text.toString() to row.findViewById<TextView>(R.id.tv_message).text.toString())
            row.findViewById<View>(R.id.view_avatar).performClick()
            idle()
            assertEquals(7L, panel.childFragmentManager.fragments.filterIsInstance<RoomMemberInfoFragment>().single().uid)
        } finally {
            rooms.setCurrentRoomId(null)
        }
    }

    @Test
    fun `another player's quick text in the game room shows as a bubble over that player, one's own only once sent`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val bubbles = ArrayList<Pair<Long, String>>()
        // Each bubble is recorded as the state's tag, which is the sender uid, paired with its
        // text, in delivery order.
        ViewModelProvider(activity)[ZalvoVoChatMessageViewModel::class.java].playerStateLiveData.observe(activity) { bubbles.add(it.tag to it.getText()) }
        val rooms = cocosRoomManager as CocosRoomManager
        rooms.setCurrentRoomId(500L)
        try {
            val quick = { QuickMessageContent(gson.fromJson("""{"id":1,"en":"Well played"}""", QuickText::class.java)) }
            broadcast(500L, 8L, "Omar", quick())
            broadcast(500L, AccountModule.getUid(), "Me", quick())
            // Only the other player's line produces a bubble; the one sent under the account's own
            // uid adds nothing, so exactly one pair is expected.
            assertEquals(listOf(8L to "Well played"), bubbles)
        } finally {
            rooms.setCurrentRoomId(null)
        }
    }
}
