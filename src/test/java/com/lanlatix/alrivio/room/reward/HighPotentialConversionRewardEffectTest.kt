/*
 * Checks that the reward banner names the reward with its amount. It then checks that after four
 * seconds of main-looper time the effect layer has reported completion once and holds no effects.
 */
package com.lanlatix.alrivio.room.reward

import android.os.Looper
import android.widget.TextView
import anchor.data.RewardNotifyInfo
import com.lanlatix.alrivio.room.R
import com.lanlatix.frame.effect.view.EffectView
import effectcallback.EffectCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** RewardComp's banner: the reward layer's EffectView shows the pushed reward, then ends it after its slide in, hold and slide out. */
@RunWith(RobolectricTestRunner::class)
class HighPotentialConversionRewardEffectTest {

    @Test
    fun `the reward banner names the reward and completes after its slide`() {
        val events = ArrayList<String>()
        val layer = EffectView(RuntimeEnvironment.getApplication())
        layer.setListener(object : EffectCallback {
            override fun onComplete() { events.add("complete") }
        })
        // The banner text is built from rewardName and rewardAmount, giving "Gold frame" and 3 →
        // "You got a reward: Gold frame x3".
        layer.addEffect(HighPotentialConversionRewardEffect("", RewardNotifyInfo(rewardName = "Gold frame", rewardAmount = 3)))
        val text = layer.findViewById<TextView>(R.id.reward_tv).text.toString()
        assertEquals("You got a reward: Gold frame x3", text)
        // Completion must not be reported while the banner is still on screen, right after it was
        // added.
        assertEquals(emptyList<String>(), events)

        // idleFor moves the paused main looper's clock forward 4 seconds, which covers the slide
        // in, hold and slide out. The size of 0 checked below shows the layer removed the effect
        // when it completed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(listOf("complete"), events)
        assertEquals(0, layer.size)
    }
}
