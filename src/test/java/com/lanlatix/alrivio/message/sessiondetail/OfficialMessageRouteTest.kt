/*
 * Seeds official-type messages into both the message manager's session list and the Room message
 * table, opens SessionDetailActivity through the "/session_list" route, and checks what the rows
 * show and what their taps start. The signed-in user is fixed at 7 by wrapping the inert profile
 * service; finally puts the inert service back and clears the manager so later tests start empty.
 */
package com.lanlatix.alrivio.message.sessiondetail

import com.lanlatix.alrivio.testService
import activitymessage.ChatMessage
import activitymessage.SessionListItemData
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.message.R
import com.lanlatix.alrivio.message.datasource.MessageDatabase
import com.lanlatix.alrivio.message.manager.messageManager
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.frame.router.Router
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OfficialMessageRouteTest {

    /** An official message in a session shows its title and link label; a tap on the link opens its page, on its image the preview. */
    @Test
    fun `an official message shows its title and opens its link and image`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        val inert = ProfileModule.createService()
        // Delegates every call to the inert service except getService, which returns the wrapper
        // itself, and getSelfUserId, fixed at 7.
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            override fun getSelfUserId(): Long = 7L
        }
        try {
            // Type 2 body with title, content, url, urlDesc and one image; the row is expected to
            // show the title and urlDesc as the link label.
            val notice = ChatMessage(msgId = 2L, timestamp = 100L, sender = 1L, msgBody = "{\"type\":2,\"title\":\"Weekly prize\"," +
                "\"content\":\"You won\",\"url\":\"https://example.com/prize\",\"urlDesc\":\"Open prize\",\"imageList\":[\"file:///sdcard/prize.png\"]}")
            // Both stores are seeded: the manager's session entry and, next, the DAO row the
            // page's list is expected to load.
            runBlocking { messageManager.updateSession(SessionListItemData("1_7", listOf(1L, 7L), 2L, 0L, notice)) }
            // Room refuses queries on the main thread unless allowed, so the insert runs on
            // Dispatchers.IO.
            runBlocking(Dispatchers.IO) { MessageDatabase.getDatabase().messageDao.insertMessages(listOf(notice.toSessionData("1_7"))) }

            Router.build(app, "/session_list").putLong("extra_to_uid", 1L).start()
            // Robolectric records the started intent rather than launching it; building from it
            // hands the page extra_to_uid 1.
            val activity = Robolectric.buildActivity(SessionDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val list = activity.findViewById<RecyclerView>(R.id.rv_message_list)
            var row: View? = null
            val deadline = System.currentTimeMillis() + 10_000
            // Each pass idles the main looper and lays the list out at 1080x1920 so rows become
            // children, until a row with a title view appears or 10 seconds pass.
            while (row == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                list.measure(0, 0); list.layout(0, 0, 1080, 1920)
                row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.tv_msg_title) != null }
            }
            assertEquals("Weekly prize", row!!.findViewById<TextView>(R.id.tv_msg_title).text.toString())
            val link = row.findViewById<TextView>(R.id.tv_msg_link)
            assertEquals("Open prize", link.text.toString())
            link.performClick()
            // The link tap starts an activity from this one carrying the message's url in
            // extra_url, so the activity's queue is read.
            assertEquals("https://example.com/prize", shadowOf(activity).nextStartedActivity.getStringExtra("extra_url"))
            row.findViewById<View>(R.id.iv_single_image).performClick()
            // The image tap opens the preview with the message's image list under
            // key_image_uri_list.
            assertEquals(arrayListOf("file:///sdcard/prize.png"), shadowOf(activity).nextStartedActivity.getStringArrayListExtra("key_image_uri_list"))
        } finally {
            ProfileModule.testService = inert
            messageManager.clear()
        }
    }

    /** The official session's row (no other member: peer 0) opens its page with the official messages. */
    @Test
    fun `the official session opens with its messages for peer 0`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        val inert = ProfileModule.createService()
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            override fun getSelfUserId(): Long = 7L
        }
        try {
            // Sender 0 and, below, an empty member list: the session has no member besides the
            // official side.
            val notice = ChatMessage(msgId = 1L, timestamp = 100L, sender = 0L, msgBody = "{\"type\":2,\"title\":\"Welcome\",\"content\":\"Hi\"}")
            // Stored under "official_im_v2"; the page must find it even though the peer uid it is
            // opened with is 0.
            runBlocking { messageManager.updateSession(SessionListItemData("official_im_v2", emptyList(), 1L, 0L, notice)) }
            runBlocking(Dispatchers.IO) { MessageDatabase.getDatabase().messageDao.insertMessages(listOf(notice.toSessionData("official_im_v2"))) }

            // As the row opens it: its peer is the first member who is not the user, none here.
            Router.build(app, "/session_list").putLong("extra_to_uid", 0L).start()
            // The first message's title must reach the list for peer 0 just as for a regular peer.
            val activity = Robolectric.buildActivity(SessionDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val list = activity.findViewById<RecyclerView>(R.id.rv_message_list)
            var title: TextView? = null
            val deadline = System.currentTimeMillis() + 10_000
            while (title == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                list.measure(0, 0); list.layout(0, 0, 1080, 1920)
                // firstNotNullOfOrNull stops at the first attached child that has a title view.
                title = (0 until list.childCount).firstNotNullOfOrNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_msg_title) }
            }
            assertEquals("Welcome", title?.text?.toString())
        } finally {
            ProfileModule.testService = inert
            messageManager.clear()
        }
    }
}
