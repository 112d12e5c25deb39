package com.lanlatix.alrivio

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.ui.binding.FragmentSplashBinding
import app.ui.binding.SplashBannerBinding
import com.lanlatix.alrivio.account.login.LoginActivity
import com.lanlatix.alrivio.debug.DebugPrefs
import com.lanlatix.alrivio.game.manager.GameManager
import com.lanlatix.alrivio.game.manager.getGameManager
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.account.IAccountService
import com.lanlatix.alrivio.module.operation.datasource.local.OperationLocalService
import com.lanlatix.alrivio.ui.home.HomeFragment
import com.lanlatix.alrivio.ui.splash.SplashActivity
import com.lanlatix.alrivio.ui.splash.SplashFragment
import com.lanlatix.alrivio.webview.WebViewActivity
import com.lanlatix.frame.commonui.databinding.LayoutCommonDialogBinding
import com.lanlatix.frame.commonui.widget.CommonDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zalvovo.GameApi
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    @Test
    fun `the launcher comes up on App, shows the splash, and a fresh install goes on to login`() {
        // Each activity started is built in turn, with the main looper run on each, until no
        // further in-app activity is started.
        val screens = StartApp.startFromLauncher()
        val launcher = screens.first() as FragmentActivity
        // The application class comes from the manifest, so this fails if Robolectric fell back to
        // a plain Application.
        assertTrue(RuntimeEnvironment.getApplication() is App)
        // The manifest marks the app debuggable (its debug build): its API is DebugPrefs' server from the start.
        assertEquals(DebugPrefs.httpUrl, App.instance.networkService.getBaseUrl())
        assertTrue(launcher.supportFragmentManager.findFragmentByTag(SplashFragment.TAG) is SplashFragment)
        // No login was set up, so the last screen of the walk is login.
        assertTrue(screens.last() is LoginActivity)
    }

    @Test
    fun `a logged-in user goes from the splash to main and its home`() {
        // Logging in needs the server: the account module's own inert service, saying logged in,
        // stands for the account service during this test.
        val inert = AccountModule.createService()
        // Delegates everything to the inert service except these two members.
        AccountModule.testService = object : IAccountService by inert {
            override fun getService(): IAccountService = this
            override fun isLoggedIn(): Boolean = true
        }
        try {
            val screens = StartApp.startFromLauncher()
            // Picks the last MainActivity, because the walk can go on past main to further
            // screens.
            val main = screens.last { it is MainActivity } as MainActivity
            assertTrue(!main.isFinishing)
            assertTrue(main.supportFragmentManager.findFragmentByTag(HomeFragment.TAG) is HomeFragment)
        } finally {
            AccountModule.testService = inert
        }
    }

    @Test
    fun `the splash banner's web link, handed to main, opens its web page over home`() {
        val inert = AccountModule.createService()
        AccountModule.testService = object : IAccountService by inert {
            override fun getService(): IAccountService = this
            override fun isLoggedIn(): Boolean = true
        }
        try {
            val url = "http://localhost:8080/web/banner_6"
            // The link reaches main as the splash_jump_url extra, without going through the
            // splash.
            val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("splash_jump_url", url)).setup().get()
            // Drains every started intent until none is left; single fails if the web page was
            // started zero times or more than once.
            val web = generateSequence { shadowOf(main).nextStartedActivity }.single { it.component?.className == WebViewActivity::class.java.name }
            assertEquals(url, web.getStringExtra("extra_url"))
        } finally {
            AccountModule.testService = inert
        }
    }

    @Test
    fun `home asks a logged-in user still at a game's table to go back to it`() {
        val inert = AccountModule.createService()
        AccountModule.testService = object : IAccountService by inert {
            override fun getService(): IAccountService = this
            override fun isLoggedIn(): Boolean = true
        }
        // The game service's manager (one for the app), asked anew: the game platform says the user is at an UNO table.
        val api = GameManager::class.java.getDeclaredField("gameHttpService\$delegate").apply { isAccessible = true }
        // Reset to false below so that this MainActivity runs the playing-game check again.
        val checked = GameManager::class.java.getDeclaredField("playingGameChecked").apply { isAccessible = true }
        // Kept so that the finally block puts the manager's own API back.
        val saved = api.get(getGameManager())
        // Only getPlayingGameInfo is answered, wrapped as {"code":0,"data":...}; any other call on
        // this API fails.
        api.set(getGameManager(), lazyOf(LocalApi.of(GameApi::class.java, mapOf("getPlayingGameInfo" to
            """{"gameId":"g2","teamCode":"t1","channel":77,"configInfo":{"game":${Game.UNO.type},"gameType":1}}"""))))
        checked.set(getGameManager(), false)
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Skips dialogs added but not yet given a view.
            val dialog = { main.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().firstOrNull { it.view != null } }
            LocalApi.idleUntil { dialog() != null }
            // The message must open with the game's name in brackets, taken from the reply's game
            // type.
            assertTrue(LayoutCommonDialogBinding.bind(dialog()!!.requireView()).tvMessage.text.startsWith("[${Game.UNO.gameName}]"))
        } finally {
            api.set(getGameManager(), saved)
            checked.set(getGameManager(), false)
            AccountModule.testService = inert
        }
    }

    @Test
    fun `skipping the splash's image banner goes on to main once, the countdown does not go again`() {
        // The splash banner, its index and its show count are saved together and put back in the
        // finally block.
        val saved = Triple(OperationLocalService.splashBanner, OperationLocalService.showSplashBannerIdx, OperationLocalService.splashBannerShowCount)
        // The id is the current time, so it differs from run to run; showCount 1 and skipTime 2
        // come with it.
        OperationLocalService.splashBanner = """[{"id":${System.currentTimeMillis()},"imgUrl":"http://localhost:8080/files/splash.png","jumpUrl":"",
            "startTime":0,"endTime":9999999999,"showConfigParamInfo":{"showType":0,"showCount":1,"skipTime":2}}]"""
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val fragment = splash.supportFragmentManager.findFragmentByTag(SplashFragment.TAG)!!
            // The skip label sits in the banner view, the first child of the splash container.
            SplashBannerBinding.bind(FragmentSplashBinding.bind(fragment.requireView()).splashContainer.getChildAt(0)).tvSkip.performClick()
            // Runs 3 s, past the banner's skipTime of 2, so a countdown still running would start
            // main a second time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            val started = generateSequence { shadowOf(splash).nextStartedActivity }.toList()
            // Exactly one start is allowed, and it must be main.
            assertEquals(listOf(MainActivity::class.java.name), started.map { it.component?.className })
        } finally {
            OperationLocalService.splashBanner = saved.first
            OperationLocalService.showSplashBannerIdx = saved.second
            OperationLocalService.splashBannerShowCount = saved.third
        }
    }
}
