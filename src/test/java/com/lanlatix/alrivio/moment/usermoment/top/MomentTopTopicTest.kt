/*
 * Drives the sticky-topic page as its more-menu caller opens it, with topic id 31. The page's HTTP
 * service is swapped for a recording LocalApi fake before the first click. A click with no
 * position must only show a toast and send nothing. A click after typing position 1 must send a
 * single topTopic request, finish the page and show the done toast.
 */
package com.lanlatix.alrivio.moment.usermoment.top

import android.widget.EditText
import app.moment.MomentApi
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.R
import com.lanlatix.frame.router.Router
import moment2.TopTopicReq
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MomentTopTopicTest {

    /** The sticky action's page tops the moment at the position typed, for the hours given; no position is asked for again. */
    @Test
    fun `the top page tops the moment at the typed position`() {
        val app = RuntimeEnvironment.getApplication()
        // Resets the toasts so shownToastCount and the latest toast reflect this test only.
        ShadowToast.reset()
        // As the moment's more menu opens it (MomentListFragment.onMomentSticky).
        Router.build(app, "/moment/top_topic").withLong("extra_topic_id", 31L).start()
        // The route only records the started intent on the shadow application. The page is built
        // from that intent, so it gets the topic id extra.
        val page = Robolectric.buildActivity(MomentTopTopicActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        // "momentHttpService$delegate" is the backing field Kotlin makes for a by-lazy property.
        // Replacing it before the first click means the page never builds its real service.
        page.javaClass.getDeclaredField("momentHttpService\$delegate").apply { isAccessible = true }
            .set(page, lazyOf(LocalApi.of(MomentApi::class.java, mapOf("topTopic" to "null"), calls = calls)))

        page.findViewById<android.view.View>(R.id.btn_confirm).performClick()
        LocalApi.idleUntil { ShadowToast.shownToastCount() > 0 }
        assertEquals(app.getString(R.string.moment_topic_sticky_position_enter_label), ShadowToast.getTextOfLatestToast())
        // The empty-position click must not reach the service at all.
        assertTrue(calls.isEmpty())

        page.findViewById<EditText>(R.id.et_position).setText("1")
        page.findViewById<android.view.View>(R.id.btn_confirm).performClick()
        LocalApi.idleUntil { page.isFinishing }
        // The request carries the topic id from the extra, the typed position 1 and 24 as its
        // third value, though nothing but the position was typed.
        assertEquals(listOf("topTopic" to listOf<Any?>(TopTopicReq(31L, 1, 24))), calls)
        assertEquals(app.getString(R.string.moment_topic_sticky_done), ShadowToast.getTextOfLatestToast())
    }
}
