/*
 * Opens the gift-notice page by its router path, builds the activity from the intent the route
 * fired, and waits for its list to settle on a single row, the network-error row.
 */
package com.lanlatix.alrivio.message.common.giftnotice

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.R
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GiftNoticeRouteTest {

    /** As the messages tab's gift notice row opens it; with the server out of reach the list shows the network-error row. */
    @Test
    fun `the gift notice page opens and shows the network error row when the list cannot load`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        Router.route(app, "/gift_notice_message").navigate()
        // Robolectric records a started intent instead of launching it; building the activity from
        // that intent gives the page the route's extras.
        val activity = Robolectric.buildActivity(GiftNoticeMessageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_message)
        val deadline = System.currentTimeMillis() + 15_000
        // Loading is asynchronous: the sleep gives background work time, idling the main looper
        // delivers results, for up to 15 seconds.
        while (list.adapter?.itemCount != 1 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Layout attaches the adapter's row as a child so findViewById can reach the error view.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter?.itemCount)
        assertNotNull(list.findViewById(R.id.empty_error_view))
    }
}
