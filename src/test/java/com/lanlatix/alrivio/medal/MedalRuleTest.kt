/*
 * Opens the medal wall and taps the top bar's right button. It then checks that the rules fragment
 * is resumed and hosts a WebViewFragment in its fl_web_channel container.
 */
package com.lanlatix.alrivio.medal

import android.os.Looper
import android.view.ViewGroup
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.medal.databinding.ActivityMedalBinding
import com.lanlatix.alrivio.webview.WebViewFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MedalRuleTest {

    @Test
    fun `the medal wall's rule button shows the medal rules page`() {
        val wall = JobRoutes.open("/medal", MedalActivity::class.java)
        ActivityMedalBinding.bind(wall.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)).topBar.binding.right.performClick()
        // Runs the posted fragment transaction so the rules fragment reaches the resumed state
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        val rules = wall.supportFragmentManager.findFragmentByTag(MedalRuleFragment.TAG) as MedalRuleFragment
        assertTrue(rules.isResumed)
        assertTrue(rules.childFragmentManager.findFragmentById(R.id.fl_web_channel) is WebViewFragment)
    }
}
