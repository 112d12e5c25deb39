package com.lanlatix.alrivio

import androidx.fragment.app.FragmentActivity
import com.lanlatix.alrivio.account.login.LoginActivity
import com.lanlatix.alrivio.debug.DebugPrefs
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.account.IAccountService
import com.lanlatix.alrivio.ui.home.HomeFragment
import com.lanlatix.alrivio.ui.splash.SplashFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    @Test
    fun `the launcher comes up on App, shows the splash, and a fresh install goes on to login`() {
        val screens = StartApp.startFromLauncher()
        val launcher = screens.first() as FragmentActivity
        assertTrue(RuntimeEnvironment.getApplication() is App)
        // The manifest marks the app debuggable (its debug build): its API is DebugPrefs' server from the start.
        assertEquals(DebugPrefs.httpUrl, App.instance.networkService.getBaseUrl())
        assertTrue(launcher.supportFragmentManager.findFragmentByTag(SplashFragment.TAG) is SplashFragment)
        assertTrue(screens.last() is LoginActivity)
    }

    @Test
    fun `a logged-in user goes from the splash to main and its home`() {
        // Logging in needs the server: the account module's own inert service, saying logged in,
        // stands for the account service during this test.
        val inert = AccountModule.createService()
        AccountModule.testService = object : IAccountService by inert {
            override fun getService(): IAccountService = this
            override fun isLoggedIn(): Boolean = true
        }
        try {
            val screens = StartApp.startFromLauncher()
            val main = screens.last { it is MainActivity } as MainActivity
            assertTrue(!main.isFinishing)
            assertTrue(main.supportFragmentManager.findFragmentByTag(HomeFragment.TAG) is HomeFragment)
        } finally {
            AccountModule.testService = inert
        }
    }
}
