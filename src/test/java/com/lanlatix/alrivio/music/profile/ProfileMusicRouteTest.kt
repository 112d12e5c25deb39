/*
 * Checks that the router's profile music entry gives a dialog fragment whose tabs read "My" then
 * "Popular", with the user's own music fragment in the first position. The same check confirms
 * that the room entry gives the plain music fragment. Firebase is initialised and a bare host
 * activity is built before the dialog is shown. The main looper is drained so the dialog's view,
 * tabs and pager pages exist before they are read.
 */
package com.lanlatix.alrivio.music.profile

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.music.binding.LocalMusicSearchBinding
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.music.MusicFragment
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
class ProfileMusicRouteTest {

    @Test
    fun `the profile music route shows the user's music and the popular music as two tabs`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // EditProfileSelectDialog opens it so; the room's music panel takes the other path of the table.
        val dialog = Router.findFragment("/music/profile") as BaseDialogFragment
        assertTrue(Router.getFragment("/music/room") is MusicFragment)
        dialog.show(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()

        val binding = LocalMusicSearchBinding.bind(dialog.requireView())
        val titles = (0 until binding.tabLayout.tabLayout.tabCount).map {
            binding.tabLayout.tabLayout.getTabAt(it)!!.customView!!.findViewById<TextView>(com.lanlatix.alrivio.R.id.tab_title).text.toString()
        }
        assertEquals(listOf("My", "Popular"), titles)
        // The tag "f0" is the one a ViewPager2 FragmentStateAdapter gives the fragment for item 0,
        // so this checks the first tab's page.
        assertTrue(dialog.childFragmentManager.findFragmentByTag("f0") is ProfileMyMusicFragment)
    }
}
