/*
 * Opens the /im_report dialog for peer 3 while the signed-in user is 7, after storing a hidden
 * session "3_7" that holds one message from each of them. The test checks that the report sheet
 * offers one message. The session goes through messageManager, and the message rows go straight
 * into MessageDatabase's DAO. The test waits until the report button shows, then counts the items
 * in the choice list's RecyclerView. finally puts the profile service back and clears
 * messageManager.
 */
package com.lanlatix.alrivio.profile.report

import com.lanlatix.alrivio.testService
import activitymessage.ChatMessage
import activitymessage.SessionListItemData
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.message.datasource.MessageDatabase
import com.lanlatix.alrivio.message.manager.messageManager
import com.lanlatix.alrivio.message.sessiondetail.toSessionData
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
import profile.binding.ReportChoiceBinding

@RunWith(RobolectricTestRunner::class)
class ImReportRouteTest {

    /** As the chat page's report menu opens it: the peer's own messages of the session are offered to pick, hidden chat or not. */
    @Test
    fun `the IM report sheet offers the peer's stored messages of the chat`() {
        // FirebaseApp has to be initialised before any screen that uses Firebase is built.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val inert = ProfileModule.createService()
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            // Only the self id is overridden, and 7 is what makes user 3 the peer.
            override fun getSelfUserId(): Long = 7L
        }
        try {
            // A message body is a JSON string with a type and content, and sender decides whose
            // message it is: 3 is the peer and 7 is the signed-in user.
            val fromPeer = ChatMessage(msgId = 1L, msgBody = "{\"type\":0,\"content\":\"send me coins\"}", timestamp = 100L, sender = 3L)
            val mine = ChatMessage(msgId = 2L, msgBody = "{\"type\":0,\"content\":\"no\"}", timestamp = 200L, sender = 7L)
            // The session's members are 3 and 7, and mine is passed as its latest message.
            val session = SessionListItemData("3_7", listOf(3L, 7L), 2L, 0L, mine)
            // The user hid the chat from the list; it can still be reported from the chat page.
            runBlocking { messageManager.updateSession(session); messageManager.hideSession(session) }
            // Database work runs on Dispatchers.IO, off the main thread, and runBlocking waits
            // until it is done.
            runBlocking(Dispatchers.IO) {
                // The one database lives on between tests: the session holds only these two.
                MessageDatabase.getDatabase().messageDao.deleteBySessionId(7L, "3_7")
                // Each ChatMessage is turned into a row for session "3_7" before insertion.
                MessageDatabase.getDatabase().messageDao.insertMessages(listOf(fromPeer, mine).map { it.toSessionData("3_7") })
            }

            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            // Router.getFragment returns the dialog registered for the path. Its arguments are set
            // before show, so extra_uid 3 is there when the fragment is created.
            val dialog = Router.getFragment("/im_report") as BaseDialogFragment
            dialog.arguments = Bundle().apply { putLong("extra_uid", 3L) }
            dialog.show(host.supportFragmentManager)
            shadowOf(Looper.getMainLooper()).idle()
            val binding = ReportChoiceBinding.bind(dialog.requireView())
            // The report button turning visible marks the end of loading. It is polled every 50 ms
            // for up to 10 s.
            val deadline = System.currentTimeMillis() + 10_000
            while (binding.reportButton.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals(View.VISIBLE, binding.reportButton.visibility)
            // The list's RecyclerView is looked up by id inside choiceList.
            val list = binding.choiceList.findViewById<androidx.recyclerview.widget.RecyclerView>(com.lanlatix.alrivio.R.id.recycler_view)
            // Of the two stored messages, only the one sent by 3 is expected to be offered.
            assertEquals(1, list.adapter?.itemCount)
        } finally {
            ProfileModule.testService = inert
            // Clearing messageManager drops the session so later tests do not see it. The database
            // rows stay, which is why the test deletes them first.
            messageManager.clear()
        }
    }
}
