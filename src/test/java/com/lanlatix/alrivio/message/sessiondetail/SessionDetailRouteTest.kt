/*
 * Opens SessionDetailActivity through the "/session_list" route for peer 3 after seeding a session
 * and its message, and checks that a stored text message shows and that tapping a couple proposal
 * card starts InvitationCardActivity with the pair and the wedding time. Seeding goes both to
 * messageManager and to the Room messageDao; the signed-in user is fixed at 7 by a wrapped profile
 * service. Each test restores the inert service and clears the manager in finally.
 */
package com.lanlatix.alrivio.message.sessiondetail

import com.lanlatix.alrivio.testService
import activitymessage.ChatMessage
import activitymessage.SessionListItemData
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.message.R
import com.lanlatix.alrivio.message.datasource.MessageDatabase
import com.lanlatix.alrivio.message.manager.messageManager
import com.lanlatix.alrivio.couple.activity.InvitationCardActivity
import com.lanlatix.alrivio.module.couple.data.CPInfo
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.frame.router.Router
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SessionDetailRouteTest {

    /**
     * Collects tv_msg_content text from attached rows only, skipping rows without it; callers lay
     * the list out first so rows are children.
     */
    private fun RecyclerView.texts(): List<String> = (0 until childCount).mapNotNull {
        getChildAt(it).findViewById<TextView>(R.id.tv_msg_content)?.text?.toString()
    }

    /** A chat opened from a profile's chat button shows the messages kept on the device while the server is out of reach. */
    @Test
    fun `the chat route opens the session with the peer and shows its stored messages`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        val inert = ProfileModule.createService()
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            override fun getSelfUserId(): Long = 7L
        }
        try {
            // Message 2 from user 3; toSessionData turns it into the row the DAO stores under
            // "3_7".
            val hello = ChatMessage(msgId = 2L, msgBody = "{\"type\":0,\"content\":\"see you at eight\"}", timestamp = 100L, sender = 3L)
            runBlocking { messageManager.updateSession(SessionListItemData("3_7", listOf(3L, 7L), 2L, 0L, hello)) }
            runBlocking(Dispatchers.IO) { MessageDatabase.getDatabase().messageDao.insertMessages(listOf(hello.toSessionData("3_7"))) }

            // As the profile page's chat button opens it.
            Router.build(app, "/session_list").putLong("extra_to_uid", 3L).start()
            val intent = shadowOf(app).nextStartedActivity
            // The route is checked to resolve to SessionDetailActivity before the page is built
            // from its intent.
            assertEquals(SessionDetailActivity::class.java.name, intent.component?.className)
            val activity = Robolectric.buildActivity(SessionDetailActivity::class.java, intent).setup().get()
            // peerUid is expected to come from the route's extra_to_uid.
            assertEquals(3L, activity.peerUid)
            val list = activity.findViewById<RecyclerView>(R.id.rv_message_list)
            val deadline = System.currentTimeMillis() + 10_000
            // The sleep lets the database load run, idle delivers it, and measure and layout
            // attach rows, for up to 10 seconds.
            while ("see you at eight" !in list.texts() && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
                list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            }
            assertTrue(list.texts().toString(), "see you at eight" in list.texts())
        } finally {
            ProfileModule.testService = inert
            messageManager.clear()
        }
    }

    /** The partner's proposal card in the chat: a tap on its body opens the invitation card of the two and the wedding time. */
    @Test
    fun `a tap on the proposal card's body opens the invitation card`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        val inert = ProfileModule.createService()
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            override fun getSelfUserId(): Long = 7L
        }
        // The card's heart loops on and on: unpaused, Robolectric's choreographer moves the clock at each frame and
        // posts the next at once, so an idle would never end; paused, frames wait for the clock.
        ShadowChoreographer.setPaused(true)
        try {
            // The partner's proposal as the server sends it: a couple message (type 5) of subtype 1, its content in JSON.
            val body = """{"type":5,"subtype":1,"content":"{\"users\":[{\"uid\":3,\"name\":\"Omar\"},{\"uid\":7,\"name\":\"Lina\"}],\"fromUid\":3,\"weddingTime\":5000}"}"""
            val proposal = ChatMessage(msgId = 4L, msgBody = body, timestamp = 100L, sender = 3L)
            runBlocking { messageManager.updateSession(SessionListItemData("3_7", listOf(3L, 7L), 4L, 0L, proposal)) }
            runBlocking(Dispatchers.IO) { MessageDatabase.getDatabase().messageDao.insertMessages(listOf(proposal.toSessionData("3_7"))) }

            Router.build(app, "/session_list").putLong("extra_to_uid", 3L).start()
            val activity = Robolectric.buildActivity(SessionDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val list = activity.findViewById<RecyclerView>(R.id.rv_message_list)
            var card: View? = null
            val deadline = System.currentTimeMillis() + 10_000
            while (card == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                // With the choreographer paused, frames run only as the clock moves, so each pass
                // advances it 50 ms instead of idling without end.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                card = list.findViewById(R.id.message_bg)
            }
            // Window coordinates of the card, so the touch goes through the decor view's own
            // hit-testing rather than a direct performClick.
            val at = IntArray(2).also { card!!.getLocationInWindow(it) }
            // A finger on the card's middle.
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
                // Down and up carry the same time and point: a tap with no movement.
                val now = SystemClock.uptimeMillis()
                // The point is the card's centre in window coordinates; 0 is the event's meta
                // state.
                activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now, it, at[0] + card!!.width / 2f, at[1] + card.height / 2f, 0))
            }
            // The view posts its click after the up event, so the looper must run before the
            // started intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(InvitationCardActivity::class.java.name, intent?.component?.className)
            // CPInfo built from the proposal's two uids and its weddingTime; equality checks all
            // three.
            assertEquals(CPInfo(3L, 7L, 5000L), intent.getParcelableExtra<CPInfo>("invitation_card_user_info"))
        } finally {
            // Unpausing returns the choreographer to its normal mode for later tests in the same
            // process.
            ShadowChoreographer.setPaused(false)
            ProfileModule.testService = inert
            messageManager.clear()
        }
    }
}
