package com.lanlatix.alrivio.gift

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.lanlatix.frame.router.Router
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.gift.panel.ActivityGiftContentFragment
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModelFactory
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
        // The page list comes after the activity gifts' request (to DebugPrefs' server) answers, off the main thread.
        val deadline = System.currentTimeMillis() + 10_000
        while (pages.tabLayout.tabCount <= 1 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(pages.tabLayout.tabCount > 1)
        assertEquals(pages.viewPager.adapter!!.itemCount, pages.tabLayout.tabCount)
    }

    @Test
    fun `a gift activity page coming back with its gift picked keeps the pick and plays no gift on a seat`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = ActivityGiftContentFragment.newInstance(null)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val rose = GiftInfo(id = 21, name = "Rose")
        page.onGiftSelected(rose, 3)
        // The user looks at another page, then comes back to this one.
        host.supportFragmentManager.beginTransaction().setMaxLifecycle(page, Lifecycle.State.STARTED).commitNow()
        host.supportFragmentManager.beginTransaction().setMaxLifecycle(page, Lifecycle.State.RESUMED).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val gifts = ViewModelProvider(host, GiftViewModelFactory())[GiftViewModel::class.java]
        assertEquals(rose, gifts.selectedGift.value)
        // giftWithIndex is (seat index, gift): the room's seats play it as a trick gift on that seat.
        assertNull(gifts.giftWithIndex.value)
    }
}
