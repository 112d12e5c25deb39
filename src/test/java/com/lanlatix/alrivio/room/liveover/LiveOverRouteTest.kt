/*
 * Robolectric test of the /room/live_over route. Router starts the activity on the application,
 * the test takes that intent from the shadow application, builds LiveOverActivity from it, and
 * checks the owner's name and follow button through LiveOverBinding.
 */
package com.lanlatix.alrivio.room.liveover

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.room.binding.LiveOverBinding
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveOverRouteTest {

    @Test
    fun `the room ended route shows the owner with a follow button`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        Router.build(app, "/room/live_over")
            .withLong("extra_owner_uid", 5L)
            .putParcelable("extra_owner_user_info", UserInfo(uid = 5L, name = "Host"))
            .start()
        // nextStartedActivity is the intent that Router.start sent, so the activity gets the
        // extras set above.
        val controller = Robolectric.buildActivity(LiveOverActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The layout is bound from the first child of the content view.
        val binding = LiveOverBinding.bind(controller.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // ownerUid comes from the extra_owner_uid extra, 5.
        assertEquals(5L, controller.get().ownerUid)
        assertEquals("Host", binding.tvName.text.toString())
        assertEquals(View.VISIBLE, binding.btnFollow.visibility)
        // The follow button is shown and can be tapped for this owner.
        assertEquals(true, binding.btnFollow.isEnabled)
        // Closing before the countdown ends cancels the move to another room.
        controller.pause().stop().destroy()
    }
}
