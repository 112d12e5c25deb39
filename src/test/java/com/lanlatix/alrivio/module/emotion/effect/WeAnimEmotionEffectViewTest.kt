/*
 * Checks that pausing WeAnimEmotionEffectView stops an SVGA animation that is already running. The
 * test copies an SVGA asset into the cache directory so the effect can play it from a file path.
 * It then pauses the Robolectric choreographer, so frames advance only when the main looper is
 * idled. Finally it polls until the view's SVGAImageView descendant reports animating, and only
 * then calls pause.
 */
package com.lanlatix.alrivio.module.emotion.effect

import android.os.Looper
import android.view.ViewGroup
import androidx.core.view.descendants
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.opensource.svgaplayer.SVGAImageView
import effectcallback.EffectCallback
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** An emotion that the effect queue pauses while it plays stops moving. */
@RunWith(RobolectricTestRunner::class)
class WeAnimEmotionEffectViewTest {

    /**
     * Returns the first SVGAImageView anywhere under the view group, or null while the effect has
     * not added one yet; the polling loop relies on that null.
     */
    private fun ViewGroup.svga(): SVGAImageView? = descendants.filterIsInstance<SVGAImageView>().firstOrNull()

    @Test
    fun `pausing a playing emotion stops its animation`() {
        val app = RuntimeEnvironment.getApplication()
        val path = java.io.File(app.cacheDir, "pause_emotion.svga").apply {
            // The asset is copied to a real file because the effect is given a path; use closes
            // both streams even if copying fails.
            app.assets.open("gifter_battle_race_streamer.svga").use { input -> outputStream().use { input.copyTo(it) } }
        }.path
        // Frames wait for the clock, so the animation runs only as far as the steps below move it.
        ShadowChoreographer.setPaused(true)
        try {
            val view = WeAnimEmotionEffectView(app)
            val events = ArrayList<String>()
            view.play(WeAnimEmotionEffect(path, emotionInfo = EmotionInfo()), object : EffectCallback {
                override fun onComplete() { events.add("complete") }
                override fun onError(code: Int) { events.add("error $code") }
            })
            // Polls for at most 20 seconds of wall time. Each pass advances the main looper by 10
            // ms, then sleeps 20 ms so work off the main thread can progress. If the animation
            // never starts, the assertion message shows the recorded callback events and the
            // drawable.
            val end = System.currentTimeMillis() + 20_000
            while (view.svga()?.isAnimating != true && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                Thread.sleep(20)
            }
            assertTrue("$events ${view.svga()?.drawable}", view.svga()!!.isAnimating)

            view.pause()
            assertFalse(view.svga()!!.isAnimating)
        } finally {
            // Restored in finally so later tests get a running choreographer even when an
            // assertion fails.
            ShadowChoreographer.setPaused(false)
        }
    }
}
