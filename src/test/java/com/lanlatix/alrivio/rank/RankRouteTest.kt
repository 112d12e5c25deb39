/*
 * Opens /rank from a plain host activity and checks that RankActivity shows two area tabs and
 * three period tabs labelled Daily, Weekly and Monthly. It also checks that the pager's first page
 * is a RankListFragment. Period labels are read by binding each tab's custom view as GameSkin.
 */
package com.lanlatix.alrivio.rank

import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.rank.binding.ActivityRankBinding
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.rank.ranklist.RankListFragment
import com.lanlatix.frame.router.Router
import databinding.GameSkin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RankRouteTest {

    @Test
    fun `the rank route opens the boards with their area and period tabs`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The popular room list opens the rank screen so, on the party board.
        assertTrue(Router.build(host, "/rank").start())
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(RankActivity::class.java.name, intent.component?.className)

        val rank = Robolectric.buildActivity(RankActivity::class.java, intent).setup().get()
        // Idling lets the tabs and the first pager page be created before they are counted.
        shadowOf(Looper.getMainLooper()).idle()
        val binding = ActivityRankBinding.bind(rank.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // A user outside the single-board regions picks between the global and the country board.
        assertEquals(2, binding.topTabLayout.tabCount)
        val periods = (0 until binding.timeTabLayout.tabCount)
            .map { GameSkin.bind(binding.timeTabLayout.getTabAt(it)!!.customView!!).gameName.text.toString() }
        assertEquals(listOf("Daily", "Weekly", "Monthly"), periods)
        // "f0" is the tag FragmentStateAdapter gives the fragment for item id 0.
        assertTrue(rank.supportFragmentManager.findFragmentByTag("f0") is RankListFragment)
    }
}
