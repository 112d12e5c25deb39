/*
 * Checks that CommonGiftEffectView.stop() ends an in-flight gift animation by calling the
 * EffectCallback exactly once. The private playSingleGift is invoked reflectively, which skips
 * loading the image. Its entity's providers return a sender view, one receiver view and two fixed
 * positions. The first test stops during the first stage and expects no child views to remain. The
 * second pauses the Choreographer so frames follow the clock, idles 1600 ms past the 1440 ms first
 * stage, and stops while the copy flies to the receiver.
 */
package com.lanlatix.alrivio.room.gift.effect

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.lanlatix.alrivio.module.gift.effect.CommonGiftEffectEntity
import effectcallback.EffectCallback
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CommonGiftEffectViewTest {

    @Test
    fun `stopping the gift on its way to the middle ends it once and sends no copies to the receivers`() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sender = View(host)
        val receiver = View(host)
        val effect = CommonGiftEffectView(host)
        host.setContentView(FrameLayout(host).apply { addView(sender); addView(receiver); addView(effect) })
        // Both views are laid out in the same frame as the effect. The position providers return
        // {0, 0} and {200, 300}.
        val info = CommonGiftEffectEntity("https://cdn.test/rose.png", 80, 1L, setOf(2L), { sender }, { setOf(receiver) },
            { intArrayOf(0, 0) }, { intArrayOf(200, 300) })
        // Counting completions rather than using a flag shows that stop and any natural end of the
        // animation do not both report.
        var completed = 0
        // The image is loaded (play's step before); the first stage starts.
        CommonGiftEffectView::class.java.getDeclaredMethod("playSingleGift", CommonGiftEffectEntity::class.java, EffectCallback::class.java)
            .apply { isAccessible = true }
            .invoke(effect, info, object : EffectCallback { override fun onComplete() { completed++ } })

        effect.stop()
        // Idling five seconds lets any remaining animation ends or posted callbacks run before the
        // count is read.
        ShadowLooper.idleMainLooper(5_000, TimeUnit.MILLISECONDS)
        assertEquals(1, completed)
        // No children left means the effect added no copies for the receivers, or removed them
        // all.
        assertEquals(0, effect.childCount)
    }

    @Test
    fun `stopping the copies on their way to the receivers ends the gift once`() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sender = View(host)
        val receiver = View(host)
        val effect = CommonGiftEffectView(host)
        host.setContentView(FrameLayout(host).apply { addView(sender); addView(receiver); addView(effect) })
        val info = CommonGiftEffectEntity("https://cdn.test/rose.png", 80, 1L, setOf(2L), { sender }, { setOf(receiver) },
            { intArrayOf(0, 0) }, { intArrayOf(200, 300) })
        var completed = 0
        // Frames wait for the clock, so each stage takes its time.
        ShadowChoreographer.setPaused(true)
        try {
            CommonGiftEffectView::class.java.getDeclaredMethod("playSingleGift", CommonGiftEffectEntity::class.java, EffectCallback::class.java)
                .apply { isAccessible = true }
                .invoke(effect, info, object : EffectCallback { override fun onComplete() { completed++ } })
            // The first stage (1440 ms) is over; the copy is flying to the receiver.
            ShadowLooper.idleMainLooper(1_600, TimeUnit.MILLISECONDS)
            // Before stop, the flight to the receiver is still running and no completion has been
            // reported.
            assertEquals(0, completed)

            effect.stop()
            ShadowLooper.idleMainLooper(5_000, TimeUnit.MILLISECONDS)
            assertEquals(1, completed)
        } finally {
            ShadowChoreographer.setPaused(false)
        }
    }
}
