/*
 * Checks the ring preview dialog that the router returns for its path, shown in a bare Robolectric
 * activity with a two-ring list and the second ring as the current one. The arguments are set
 * before show, so they are in place when the dialog builds its view. The test drains the main
 * looper, then reads the pager position, the price text and the bottom button's visibility and
 * title from the dialog's view.
 */
package com.lanlatix.alrivio.couple.fragment

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.module.store.data.RingInfo
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * `/couple_ring_view` as the couple page's ring wall opens it for a visitor: the wall's rings a page each, opened at the
 * ring tapped, its price shown, and the buy button titled as asked.
 */
@RunWith(RobolectricTestRunner::class)
class RingPreviewDialogTest {

    @Test
    fun `the viewer opens at the tapped ring of the list`() {
        // The two prices differ, so the expected "250" can only come from the ring at index 1.
        val rings = arrayListOf(RingInfo(1, "a.png", "a.png", null, goldCoins = 100), RingInfo(2, "b.png", "b.png", null, goldCoins = 250))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = Router.findDialog("/couple_ring_view") as RingPreviewDialog
        dialog.arguments = Bundle().apply {
            // The current ring is rings[1], so the pager assertion below expects page 1.
            putParcelable("RingViewRingInfo", rings[1])
            putParcelableArrayList("RingViewRingList", rings)
            putString("RingViewBottomTitle", "Buy")
        }
        dialog.show(host.supportFragmentManager)
        // Runs the queued main-thread work, including the fragment transaction, so the view exists
        // before requireView is called.
        shadowOf(Looper.getMainLooper()).idle()

        val root = dialog.requireView()
        assertEquals(1, root.findViewById<ViewPager2>(R.id.vp_ring).currentItem)
        // The price text is compared as a plain string, so any formatting of the number would fail
        // this check.
        assertEquals("250", root.findViewById<TextView>(R.id.tv_ring_price).text.toString())
        val button = root.findViewById<TextView>(R.id.btn_bottom)
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals("Buy", button.text.toString())
    }
}
