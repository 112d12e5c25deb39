/*
 * Adds two emotions of the same unknown type to an EffectView and records their callback events in
 * order. The order shows the first effect completing before the second starts, all within the
 * addEffect calls.
 */
package com.lanlatix.alrivio.room.emotion.effect

import app.emotion2.SendEmotionNotify
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.lanlatix.frame.effect.view.EffectView
import effectcallback.EffectCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A seat emotion whose type no player knows ends at once: its callback hears one completion, and the next emotion plays. */
@RunWith(RobolectricTestRunner::class)
class EmotionEffectViewTest {

    @Test
    fun `an emotion of an unknown type completes once and the queue goes on`() {
        val events = ArrayList<String>()
        // Builds an effect whose callback logs start and complete events tagged with its name.
        fun emotion(name: String) = EmotionEffectEntity(
            name,
            emotionNotify = SendEmotionNotify(1L, 2L, 0, EmotionInfo(type = -7)),
            callback = object : EffectCallback {
                override fun onPlayStart() { events.add("$name start") }
                override fun onComplete() { events.add("$name complete") }
            }
        )
        val view = EffectView(RuntimeEnvironment.getApplication())
        view.addEffect(emotion("first"))
        view.addEffect(emotion("second"))
        // Each effect starts and completes once, in queue order. This all happens during
        // addEffect, with no looper idling.
        assertEquals(listOf("first start", "first complete", "second start", "second complete"), events)
    }
}
