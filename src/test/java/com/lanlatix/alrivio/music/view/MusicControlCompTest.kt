/*
 * Checks that clicking the play-mode button on the room music sheet moves the shared music
 * manager's mode from ORDER to RANDOM. The manager is one instance for the whole app, so the test
 * first resets its mode and lets that settle before opening the sheet. It then clicks and settles
 * again before reading the mode back.
 */
package com.lanlatix.alrivio.music.view

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.music.binding.MusicSearchTabBinding
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.music.data.MusicPlayMode
import com.lanlatix.alrivio.music.manager.MusicManager
import com.lanlatix.alrivio.music.manager.getMusicManager
import com.lanlatix.frame.router.Router
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MusicControlCompTest {

    /** The manager's work runs in order on its serial handler: wait until what is queued has run. */
    private fun settle() {
        val manager = getMusicManager() as MusicManager
        // Each empty withContext on the manager's context returns only after the work queued ahead
        // of it there has run; three rounds also cover work that itself queues more work.
        repeat(3) { runBlocking { withContext(manager.coroutineContext) {} } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `the play-mode button of the music sheet moves the play mode on to the next one`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // The app's one music manager keeps the mode other tests left.
        getMusicManager().setPlayMode(MusicPlayMode.ORDER)
        settle()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = Router.findFragment("/music/room") as BaseDialogFragment
        sheet.show(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()

        MusicSearchTabBinding.bind(sheet.requireView()).controlPanel.playModeButton.performClick()
        settle()
        assertEquals(MusicPlayMode.RANDOM, getMusicManager().getPlayMode())
    }
}
