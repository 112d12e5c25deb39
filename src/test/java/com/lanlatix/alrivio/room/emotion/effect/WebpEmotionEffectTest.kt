/*
 * Adds to an EffectView a WebP effect that holds an SVGA emotion, then one that holds a WebP
 * emotion. It then checks that only the first is refused, with a single error, and that the queue
 * moves on to the second.
 */
package com.lanlatix.alrivio.room.emotion.effect

import app.emotion2.SendEmotionNotify
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.lanlatix.alrivio.module.emotion.data.EmotionType
import com.facebook.drawee.backends.pipeline.Fresco
import com.lanlatix.frame.effect.view.EffectView
import effectcallback.EffectCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A WebP emotion effect plays only WebP emotions: another type is refused (error 100) and the queue goes on. */
@RunWith(RobolectricTestRunner::class)
class WebpEmotionEffectTest {

    @Test
    fun `an emotion that is not WebP is refused and the next effect plays`() {
        val errors = ArrayList<Int>()
        val starts = ArrayList<String>()
        fun effect(path: String, type: EmotionType) = WebpEmotionEffect(
            path,
            emotionNotify = SendEmotionNotify(1L, 2L, 0, EmotionInfo(type = type.value)),
            callback = object : EffectCallback {
                override fun onPlayStart() { starts.add(path) }
                override fun onError(code: Int) { errors.add(code) }
            }
        )
        // Fresco is set up before any WebP effect is created.
        Fresco.initialize(RuntimeEnvironment.getApplication())
        val view = EffectView(RuntimeEnvironment.getApplication())
        view.addEffect(effect("svga", EmotionType.SVGA))
        view.addEffect(effect("webp", EmotionType.WEBP))
        // Only one error is reported, with code 100, and it comes from the SVGA emotion.
        assertEquals(listOf(100), errors)
        // starts holds both paths, so the refused effect also reported onPlayStart before its
        // error.
        assertEquals(listOf("svga", "webp"), starts)
    }
}
