package com.lanlatix.alrivio

import androidx.fragment.app.FragmentActivity
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.account.IAccountService
import com.lanlatix.alrivio.ui.home.HomeFragment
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

    @Test
    fun `a logged-in user goes from the splash to main and its home`() {
        // The account service (AccountServiceImpl, with LoginManager) is not in the build yet: the
        // module's own inert service, saying logged in, stands for it during this test.
        val inert = AccountModule.createService()
        AccountModule.service = object : IAccountService by inert {
            override fun getService(): IAccountService = this
            override fun isLoggedIn(): Boolean = true
        }
        try {
            val screens = StartApp.startFromLauncher()
            val main = screens.last { it is MainActivity } as MainActivity
            assertTrue(!main.isFinishing)
            assertTrue(main.supportFragmentManager.findFragmentByTag(HomeFragment.TAG) is HomeFragment)
        } finally {
            AccountModule.service = inert
        }
    }
}
