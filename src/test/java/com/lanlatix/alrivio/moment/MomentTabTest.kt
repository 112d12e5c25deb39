/*
 * Tests the moment tab's pages, its two notification dots and the avatar frame on square rows.
 * Each UI test initializes Firebase, attaches a fragment to a bare FragmentActivity and idles or
 * waits until its data is there. The network tests install a LocalApiServer with canned JSON per
 * path and close it in a finally block even when an assertion fails. The dot test and the square
 * test wait with LocalApi.idleUntil, because their replies arrive off the test thread.
 */
package com.lanlatix.alrivio.moment

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.LocalApiServer
import com.lanlatix.alrivio.module.moment.dot.FollowRedPointDot
import com.lanlatix.alrivio.module.moment.dot.MomentMessageDot
import com.lanlatix.alrivio.moment.usermoment.MomentFragment
import com.lanlatix.frame.dot.DotCount
import com.lanlatix.frame.dot.DotVisibilityEvent
import com.lanlatix.alrivio.moment.usermoment.square.MomentListFragment
import com.lanlatix.alrivio.ui.tab.momentTabBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MomentTabTest {

    @Test
    fun `the moment tab shows the following and square pages, the square list first`() {
        // BaseFragment.onResume logs to Crashlytics.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The home bar's builder is expected to give a MomentFragment, which the casts below rely
        // on.
        val tab = momentTabBuilder()
        assertTrue(tab is MomentFragment)
        // commitNow attaches the tab synchronously, and the idle then runs the work its ViewPager2
        // posts to create pages.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val tabs = tab.requireView().findViewById<TabLayout>(R.id.tab_layout)
        // Titles come from each tab's custom view. The !! fails the test if a tab has no custom
        // view or no tv_title.
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_title).text.toString() }
        assertEquals(listOf("Following", "Square"), titles)
        // The pager opens on item 1, the Square page, even though Square is the second tab.
        assertEquals(1, tab.requireView().findViewById<ViewPager2>(R.id.moment_list_view_page).currentItem)
        // "f1" is the tag ViewPager2's FragmentStateAdapter gives the fragment at position 1 when
        // item ids equal positions.
        val square = tab.childFragmentManager.findFragmentByTag("f1") as MomentListFragment
        assertEquals(MomentListFragment.MOMENT_FRAGMENT_SQUARE_TYPE, square.momentSquareType)
    }

    @Test
    fun `the moment dots show the server's new message count and the follow feed's red point`() {
        val server = LocalApiServer()
            .serve("/moment/feed/new_message", """{"code":0,"data":{"count":3}}""")
            .serve("/moment/feed/red_point_message", """{"code":0,"data":{"count":1}}""").install()
        try {
            // As the home bar's Moments tab and the moment page's message entry and follow tab make them.
            val messages = MomentMessageDot().apply { state.observeForever {} }
            val follow = FollowRedPointDot().apply { state.observeForever {} }
            // Both values arrive asynchronously, so the wait covers both before asserting.
            LocalApi.idleUntil { messages.state.value == DotCount(3) && follow.state.value == DotVisibilityEvent(true) }
            assertEquals(DotCount(3), messages.state.value)
            assertEquals(DotVisibilityEvent(true), follow.state.value)
        } finally {
            server.close()
        }
    }

    @Test
    fun `a square moment's author frame comes from the author's avatar frame config, not the moment background`() {
        // Two configs for uid 11, keyed by config type: type 112 carries bg.png, and type 0
        // carries frame.png with a scaleRatio. Each configValue is JSON nested in a string.
        val configs = """{"112":{"configType":112,"configValue":"{\"url\":\"bg.png\"}","uid":11},
            "0":{"configType":0,"configValue":"{\"url\":\"frame.png\",\"scaleRatio\":1.2}","uid":11}}"""
        // The feed reply holds exactly one moment (topic 7, by uid 11), and its userInfo carries
        // the config map above.
        val server = LocalApiServer().serve("/moment/feed/square", """{"code":0,"data":{"hasMore":false,"score":0,"offset":0,
            "topicDetailInfos":[{"likeCount":0,"replyCount":0,"topicInfo":{"topicId":7,"uid":11,"content":{"pics":[],"text":"hi"},
            "userInfo":{"uid":11,"sid":11,"name":"Lina","url":"","gender":0,"configType2ConfigInfoMap":$configs}}}]}}""").install()
        try {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val square = MomentListFragment.newInstance(MomentListFragment.MOMENT_FRAGMENT_SQUARE_TYPE)
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, square).commitNow()
            // Waits for the list loaded from the served feed before reading it.
            LocalApi.idleUntil { square.momentListData.isNotEmpty() }
            // single() also asserts exactly one row. The decoration must be taken from the type 0
            // entry.
            assertEquals("frame.png", square.momentListData.single().decoration?.url)
        } finally {
            server.close()
        }
    }
}
