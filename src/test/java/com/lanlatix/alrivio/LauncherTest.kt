package com.lanlatix.alrivio

import androidx.fragment.app.FragmentActivity
import com.lanlatix.alrivio.ui.splash.SplashFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    @Test
    fun `the launcher comes up on App and shows the splash`() {
        val launcher = StartApp.startFromLauncher().first() as FragmentActivity
        assertTrue(RuntimeEnvironment.getApplication() is App)
        assertTrue(launcher.supportFragmentManager.findFragmentByTag(SplashFragment.TAG) is SplashFragment)
    }
}
