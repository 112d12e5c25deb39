/*
 * Builds TestEffectActivity with Firebase initialized on the Robolectric application, taps its
 * effect view, and expects one SvgaEffectInfo.SvgaPlayView child.
 */
package com.lanlatix.alrivio.effect

import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.R
import com.lanlatix.frame.effect.svga.SvgaEffectInfo
import com.lanlatix.frame.effect.view.EffectView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TestEffectActivityTest {

    @Test
    fun aTapOnTheEffectViewPlaysTheRoseSvga() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(TestEffectActivity::class.java).setup().get()
        val effect = activity.findViewById<EffectView>(R.id.effect_view)
        effect.performClick()
        // There is no looper drain between the click and this check, so the click must add the
        // play view synchronously.
        assertEquals(1, effect.size)
        assertTrue(effect.getChildAt(0) is SvgaEffectInfo.SvgaPlayView)
        // Playback is stopped after the checks.
        effect.stop()
    }
}
