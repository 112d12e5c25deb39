/*
 * A Robolectric test of the music item in GuessGameSettingMenuComp's menu, which opens from a
 * plain View passed in as the more button. soundOpen sets the GameTab sound state and polls for up
 * to 5 s until soundManager reports it, since the change is not read back at once. With sound off,
 * the icon must be the closed one; after a tap on the music item and a wait for sound to be on,
 * reopening the menu must show the open icon. The finally block turns sound back on.
 */
package com.lanlatix.alrivio.room.guessgame

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.guessgame.comp.GuessGameSettingMenuComp
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.soundManager
import databinding.GameSettingMenuBinding
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class GuessGameSettingMenuCompTest {

    private fun soundOpen(open: Boolean) {
        soundManager().setSoundOpen(SoundScene.GameTab, open)
        val end = System.currentTimeMillis() + 5_000
        // On timeout the loop ends without error, so a caller that needs the state should check it
        // itself.
        while (soundManager().isSoundOpen(SoundScene.GameTab) != open && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
    }

    @Test
    fun `the menu's music item shows whether the game's music plays, and a tap turns it on again`() {
        // Vibration is set on before the test starts; only the music state is asserted.
        soundManager().setVibration(SoundScene.GameTab, true)
        soundOpen(false)
        try {
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val more = View(host)
            host.setContentView(FrameLayout(host).apply { addView(more) })
            val comp = GuessGameSettingMenuComp(host, more, null).apply { attach() }
            // The private field named binding is read by reflection, so renaming that field breaks
            // this test.
            val menu = GuessGameSettingMenuComp::class.java.getDeclaredField("binding")
                .apply { isAccessible = true }.get(comp) as GameSettingMenuBinding
            // createdFromResId is the resource id Robolectric recorded for the drawable, which
            // lets the icon be compared against drawable ids.
            fun musicIcon() = shadowOf(menu.musicItem.icon.drawable).createdFromResId

            // The icon is read only after a click on more, both here and after the tap, so each
            // check sees the menu as it shows on opening.
            more.performClick()
            assertEquals(R.drawable.room_guess_menu_setting_music_close_ic, musicIcon())
            menu.musicItem.root.performClick()
            val end = System.currentTimeMillis() + 5_000
            while (!soundManager().isSoundOpen(SoundScene.GameTab) && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            }
            more.performClick()
            assertEquals(R.drawable.room_guess_menu_setting_music_open_ic, musicIcon())
        } finally {
            // Turns GameTab sound back on, so the next test does not start with music off.
            soundOpen(true)
        }
    }
}
