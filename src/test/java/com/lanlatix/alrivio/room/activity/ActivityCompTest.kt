/*
 * Checks that a room-activity banner from the global room config appears in a joined chat room,
 * and that tapping it starts the full-screen web page with the banner's link. The operation
 * service is swapped for a delegate of the real one. Its banner view model gets a LocalApi-backed
 * activity API, so the config request is answered locally and recorded in calls. The real service
 * is put back afterwards.
 */
package com.lanlatix.alrivio.room.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.activity.config.ActivityApi
import app.operation.viewmodel.OperationViewModelFactory
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.module.operation.IOperationService
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.operation.roomactivity.RoomActivityViewModel
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.chatroom.JoinedChatRoom
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.SessionRepository

@RunWith(RobolectricTestRunner::class)
class ActivityCompTest {

    @Test
    fun `a room event banner the room config lists shows in the room, and a tap opens its link full screen`() {
        // The app's server is not here: the room config (type 5, room activities) lists one banner.
        val link = "https://events.example/cup"
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        // The value under key 5 is a list of JSON strings, one per banner. This single banner has
        // an empty imageUrl, and only its link is checked.
        val api = LocalApi.of(ActivityApi::class.java, mapOf("getGlobalRoomConfig" to
            """{"configs":{"5":["{\"imageUrl\":\"\",\"link\":\"$link\"}"]}}"""), calls = calls)
        val inert = OperationModule.createService()
        // Delegating to inert keeps every other operation call as the real service makes it.
        // getService returns this, so callers that go through getService also reach the override.
        OperationModule.service = object : IOperationService by inert {
            override fun getService(): IOperationService = this
            // As the app's operation service makes it, its activity API on the answers above.
            override fun getHomeBannerViewModel(owner: ViewModelStoreOwner): SessionRepository =
                ViewModelProvider(owner, OperationViewModelFactory())[RoomActivityViewModel::class.java].also {
                    // Reflection sets the backing Lazy of the view model's lazy property to one
                    // holding api, so the view model never builds its own HTTP client.
                    RoomActivityViewModel::class.java.getDeclaredField("operationHttpService\$delegate")
                        .apply { isAccessible = true }.set(it, lazyOf(api))
                }
        }
        val room = JoinedChatRoom()
        try {
            // single() fails if the config was requested zero times or more than once by the time
            // the chat room is built.
            assertEquals("getGlobalRoomConfig", calls.single().first)
            val banner = room.await { room.page.requireView().findViewById<RoomActivityView>(R.id.id_chat_room_activity_view)?.takeIf { it.isShown } }
            val item = room.await { (banner as ViewGroup).descendants.filterIsInstance<NetworkImageView>().firstOrNull() }
            (item.parent as View).performClick()
            // Idling the main looper runs the work the click posted, so the started activity is
            // recorded before it is read.
            shadowOf(Looper.getMainLooper()).idle()

            val opened = shadowOf(room.activity).nextStartedActivity
            assertEquals(Router.findClass("/web/full_screen")!!.name, opened.component?.className)
            assertEquals(link, opened.getStringExtra("extra_url"))
        } finally {
            room.leave()
            // The real operation service is restored in finally so that other tests get it back.
            OperationModule.service = inert
        }
    }
}
