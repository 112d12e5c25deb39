/*
 * A Robolectric test that sets a GifterBattleStartView as an activity's content, calls playBigFlag
 * with a callback that sets a flag, and polls the main looper in 50 ms steps for up to 20 s of
 * real time; it then requires that the callback ran and that the view ended GONE.
 */
package com.lanlatix.alrivio.room.gifterbattle

import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class GifterBattleStartViewTest {

    @Test
    fun `the big flag plays from the assets, fades, and then the battle start goes on`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = GifterBattleStartView(activity).also { activity.setContentView(it) }
        var completed = false
        view.playBigFlag { completed = true }
        // The movie is read on the player's own thread; the main looper runs its play, then the 600 ms fade.
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20)
        // A timeout ends the loop without error and shows up as a failed assertTrue below.
        while (!completed && System.nanoTime() < end) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        assertTrue(completed)
        assertEquals(View.GONE, view.visibility)
    }
}
