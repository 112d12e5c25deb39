package com.lanlatix.alrivio.gift

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SendGiftPanelTest {

    @Test
    fun `the send-gift route opens the panel with its gift pages inside`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The call screen's gift panel opens the panel this way.
        val panel = Router.getFragment("/gift/send_panel")
        assertTrue("$panel", panel is SendGiftPanelFragment)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, panel!!).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(panel.isResumed)
        val gifts = panel.childFragmentManager.fragments.single() as GiftPanelFragment
        // One tab a page, down to the last, untitled backpack tab.
        val pages = databinding.FragmentGiftPanelBinding.bind(gifts.requireView())
        assertTrue(pages.tabLayout.tabCount > 1)
        assertEquals(pages.viewPager.adapter!!.itemCount, pages.tabLayout.tabCount)
    }
}
