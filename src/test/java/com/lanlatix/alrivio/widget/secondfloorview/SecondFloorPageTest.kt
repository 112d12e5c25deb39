/*
 * Builds the wrapper fragment from a config and a factory for the first floor, adds it to a host
 * activity, and checks the resulting view tree. The first floor must sit in the content container.
 * The second floor's view must take the config's colour and use SecondFloorBehaviorKt.
 */
package com.lanlatix.alrivio.widget.secondfloorview

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SecondFloorPageTest {

    /** App start 8: the rooms tab wrapped as HomePagerAdapter does shows the first floor inside, over the second floor's colour. */
    @Test
    fun `the second floor page wraps the rooms tab`() {
        // The arguments are positional; the "#FF112233" string is the colour the second floor view
        // must carry as its background.
        val config = SecondFloorConfig(true, "img", "", "", null, mapOf("SA" to "/wallet"), null, "#FF112233", "2026", listOf("SA"))
        val firstFloor = BaseFragment()
        // The factory returns this very instance, so assertSame can find it in the child fragment
        // manager.
        val page = SecondFloorWrapperFragment.newInstance(config) { firstFloor }
        val host = JobRoutes.host()
        // commitNow attaches the page at once; idling the looper afterwards runs what it posted,
        // such as its child transaction.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(firstFloor, page.childFragmentManager.findFragmentById(R.id.content_container))
        val secondFloor = page.requireView().findViewById<View>(R.id.second_floor_view)
        assertEquals(Color.parseColor("#FF112233"), (secondFloor.background as ColorDrawable).color)
        assertTrue((secondFloor.layoutParams as CoordinatorLayout.LayoutParams).behavior is SecondFloorBehaviorKt)
    }
}
