/*
 * Checks the order in which DynamicGiftEffectLayout plays queued video effects, and that a video
 * which fails does not block the queue. Two video effects with an empty path are added while the
 * layout is paused, MEDIUM first and HIGH second. Once play starts, the HIGH one is expected to
 * start first. Both are expected to report an error, and the second still starts after the first
 * fails.
 */
package com.lanlatix.alrivio.module.gift.effect

import org.robolectric.RuntimeEnvironment
import com.lanlatix.alrivio.module.gift.data.GiftEffectPriority
import effect.VideoEffectInfo
import effectcallback.EffectCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GiftEffectQueueTest {
    @Test
    fun `a rocket's HIGH video effect waiting behind a gift's MEDIUM one plays first, and a video that cannot play frees the queue`() {
        val layout = DynamicGiftEffectLayout(RuntimeEnvironment.getApplication())
        val started = mutableListOf<String>()
        val failed = mutableListOf<String>()
        // Builds a queue entry whose callback records its name on start and on error; the priority
        // is passed as priorityKey of the enum's value.
        fun video(name: String, priority: GiftEffectPriority) = DynamicGiftEffectLayout.EffectEntity(
            VideoEffectInfo(
                "", priority = DynamicGiftEffectLayout.priorityKey(priority.value), duration = 15000L,
                callback = object : EffectCallback {
                    override fun onPlayStart() { started += name }
                    override fun onError(code: Int) { failed += name }
                }
            ), 0, 0
        )
        // Pausing first lets both entries queue up before either plays, so the start order
        // reflects priority rather than arrival.
        layout.pause()
        layout.addEntity(video("gift", GiftEffectPriority.MEDIUM))
        layout.addEntity(video("rocket", GiftEffectPriority.HIGH))
        layout.play(null, null)
        assertEquals(listOf("rocket", "gift"), started)
        assertEquals(listOf("rocket", "gift"), failed)
    }
}
