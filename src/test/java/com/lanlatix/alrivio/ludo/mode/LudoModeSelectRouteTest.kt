/*
 * Adds the mode-select page from its route into a host activity and checks which mode starts
 * checked. It then switches modes by click and reads the choice back from the ludo view model
 * scoped to that host activity.
 */
package com.lanlatix.alrivio.ludo.mode

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.ludo.viewmodel.LudoViewModel
import com.lanlatix.alrivio.ludo.viewmodel.LudoViewModelFactory
import com.lanlatix.alrivio.module.ludo.data.LudoGameMode
import com.lanlatix.frame.router.Router
import ludo.ui.binding.GameModeListBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LudoModeSelectRouteTest {

    @Test
    fun `the mode route opens on the routed mode and next hands the chosen mode to the room's ludo view model`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Quick is passed as the routed mode, so it must start checked.
        val page = Router.getFragment("/ludo/fragment/select_mode", bundleOf("extra_mode" to LudoGameMode.Quick))!!
        // commitNow attaches the page synchronously, so its view can be bound on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val binding = GameModeListBinding.bind(page.requireView())
        assertTrue(binding.quickMode.checked)
        assertFalse(binding.classicMode.checked)

        // Checking classic unchecks quick, since only one mode stays checked at a time.
        binding.classicMode.performClick()
        assertTrue(binding.classicMode.checked)
        assertFalse(binding.quickMode.checked)
        binding.nextBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // A provider on the host activity returns the activity-scoped instance, and the assertion
        // expects the next button to have stored the mode there.
        val roomLudo = ViewModelProvider(host, LudoViewModelFactory())[LudoViewModel::class.java]
        assertEquals(LudoGameMode.Classical, roomLudo.observeSelectedMode().value)
    }
}
