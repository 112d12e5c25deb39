/*
 * Drives the share-to-friends sheet and the view model's activity-share call. The first test
 * stands in a profile service that reports user 7 and stores one chat session with user 3 in the
 * message manager. It then opens the sheet by route and waits for that chat's row. Picking the row
 * hides the channel grid and shows a share button with the pick count. The second test answers the
 * share request with one refusal and checks the toast built from it. Both the profile service and
 * the message manager are process-wide, so the first test puts them back in its finally block.
 */
package com.lanlatix.alrivio.share.ui

import com.lanlatix.alrivio.testService
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.share.viewmodel.ShareViewModel
import sharehttp.ShareHttpService
import org.robolectric.shadows.ShadowToast
import activitymessage.ChatMessage
import activitymessage.SessionListItemData
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.message.manager.messageManager
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.share.R
import com.lanlatix.frame.router.Router
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareToFriendsRouteTest {

    /** The share-to-friends sheet offers the people the user chats with; picking one turns the channel grid into a share button. */
    @Test
    fun `the share sheet lists recent chats and a pick offers to share with them`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // Kept both as the target of delegation and as the service put back afterwards.
        val inert = ProfileModule.createService()
        // Every member comes from the inert service except the two overrides: getService returns
        // this wrapper and the signed-in user is id 7.
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            override fun getSelfUserId(): Long = 7L
        }
        try {
            // One session between users 3 and 7, with a single message sent by user 3.
            val chat = SessionListItemData("3_7", listOf(3L, 7L), 1L, 0L, ChatMessage(msgId = 1L, timestamp = 100L, sender = 3L))
            // The user info gives the row its display name, which rows() below matches on.
            chat.userInfo = UserInfo(uid = 3L, shortId = 300L, name = "Rana", url = "", birthday = 0L)
            // updateSession is a suspend call, so runBlocking waits for the session to be stored
            // before the sheet opens.
            runBlocking { messageManager.updateSession(chat) }

            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            // As the room's share button opens it.
            val dialog = Router.createFragment("/share/share_to_friends") as BaseDialogFragment
            dialog.show(activity.supportFragmentManager)
            // Idles the main looper and lays out the dialog and its user list, then returns the
            // list's child views whose name text is the stored user's; it is empty while the
            // dialog view or list is not yet created.
            fun rows(): List<View> {
                shadowOf(Looper.getMainLooper()).idle()
                val root = dialog.view ?: return emptyList()
                // Passing 0 to measure is an UNSPECIFIED spec for both axes, and the layout gives
                // a full screen of room.
                root.measure(0, 0); root.layout(0, 0, 1080, 1920)
                val list = root.findViewById<RecyclerView>(R.id.rv_user_list) ?: return emptyList()
                list.measure(0, 0); list.layout(0, 0, 1080, 1920)
                return (0 until list.childCount).map(list::getChildAt).filter { it.findViewById<TextView>(R.id.tv_name)?.text == "Rana" }
            }
            val deadline = System.currentTimeMillis() + 10_000
            // The chat list loads off the main thread, so this retries every 50 ms for up to 10
            // seconds.
            while (rows().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
            // `first` fails here if the row never appeared within the deadline.
            rows().first().performClick()
            shadowOf(Looper.getMainLooper()).idle()

            val button = dialog.requireView().findViewById<TextView>(R.id.tv_share_recent_contacts)
            assertEquals(View.VISIBLE, button.visibility)
            assertEquals(View.GONE, dialog.requireView().findViewById<View>(R.id.rv_share_channel_items).visibility)
            // The count in the label is the number of picked chats, one here.
            assertEquals("Share (1)", button.text.toString())
        } finally {
            // Resets the shared profile service and empties the message manager so later tests
            // start without this session.
            ProfileModule.testService = inert
            messageManager.clear()
        }
    }

    @Test
    fun `sharing an activity that a friend refuses tells who refused and why`() {
        // As the sheet's share button sends the activity to the picked friends.
        val shareViewModel = ShareViewModel()
        // The local API answers sendActivityImMessage with one friend in failedList, whose name
        // and reason the toast reports, and no successes.
        val api = LocalApi.of(ShareHttpService::class.java, mapOf("sendActivityImMessage" to
            """{"failedList":[{"name":"Ann","reason":"blocked","uuid":7}],"successList":[]}"""))
        // The view model's lazily made HTTP service is replaced through its `$delegate` field
        // before the call below reads it.
        ShareViewModel::class.java.getDeclaredField("shareHttpService\$delegate").apply { isAccessible = true }.set(shareViewModel, lazyOf(api))
        shareViewModel.sendActivityImMessage(listOf("7"), 1, "")
        // Runs the main thread until a toast has been shown.
        LocalApi.idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals("Share activity failed: Ann blocked", ShadowToast.getTextOfLatestToast())
    }
}
