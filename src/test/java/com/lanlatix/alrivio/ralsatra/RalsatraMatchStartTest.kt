/*
 * Checks that tapping start on the ralsatra create page sends exactly one request, to
 * /gamePlatform/match/single/add, and that the view model's match status becomes START once the
 * single-match page has a view. A LocalApiServer serves the reply. The per-app manager's lazy HTTP
 * service is swapped for a GameApi built from the app's network service after the server is
 * installed. The game state and the original delegate are restored in finally, inside use, so the
 * server closes only after the manager is reset.
 */
package com.lanlatix.alrivio.ralsatra

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.ralsatra.state.InitState
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.LocalApiServer
import com.lanlatix.alrivio.module.ralsatra.data.RalsatraGameFrom
import com.lanlatix.alrivio.module.ralsatra.data.RalsatraMatchStatus
import com.lanlatix.alrivio.ralsatra.data.RalsatraGamePage
import com.lanlatix.alrivio.ralsatra.databinding.FragmentRalsatraCreateBinding
import com.lanlatix.alrivio.ralsatra.manager.RalsatraManagerImpl
import com.lanlatix.alrivio.ralsatra.manager.getRalsatraManager
import com.lanlatix.alrivio.ralsatra.viewmodel.RalsatraViewModel
import com.lanlatix.frame.router.Router
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zalvovo.GameApi

@RunWith(RobolectricTestRunner::class)
class RalsatraMatchStartTest {
    @Test
    fun `start on the create page adds the player to a single match and the match page shows it started`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // This canned reply is the only data the add call receives. It has no players and a single
        // reward rank.
        LocalApiServer().serve("/gamePlatform/match/single/add",
            """{"code":0,"message":"","data":{"game":5,"gameType":1,"gameMode":0,"playerCount":2,"gameFee":0,"gameRewardInfoList":[{"rank":1,"reward":0}],"gamePlayers":[]}}""")
            .install().use { server ->
                // The manager (one per app) asks through the API it made first: here, this server's.
                val manager = getRalsatraManager()
                // Reflection reaches the Lazy behind the manager's ralsatraHttpService property.
                val api = RalsatraManagerImpl::class.java.getDeclaredField("ralsatraHttpService\$delegate").apply { isAccessible = true }
                val saved = api.get(manager)
                // lazyOf is already initialized, so the manager's next request goes through this
                // GameApi instance.
                api.set(manager, lazyOf(App.instance.networkService.getService(GameApi::class.java)))
                try {
                    val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
                    // INITIATIVE is passed as extra_game_from, as when the user opens the game
                    // page directly.
                    Router.open(host, "/ralsatra").put("extra_game_from", RalsatraGameFrom.INITIATIVE.from).start()
                    // visible() attaches the activity's window, so fragment views are laid out and
                    // can take clicks.
                    val ralsatra = Robolectric.buildActivity(RalsatraActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible().get()
                    // idleFor advances the main looper's clock by one second, which runs delayed
                    // posts as well as pending ones.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                    val create = ralsatra.supportFragmentManager.findFragmentByTag(RalsatraGamePage.CREATE_CONFIG.tag)!!
                    FragmentRalsatraCreateBinding.bind(create.requireView()).btnStart.performClick()

                    // The request finishes on another thread. The loop therefore both idles the
                    // main looper and sleeps the test thread, for at most 10 seconds of wall time,
                    // until the single-match page has a view.
                    val end = System.currentTimeMillis() + 10_000
                    while (ralsatra.supportFragmentManager.findFragmentByTag(RalsatraGamePage.SINGLE_MATCH.tag)?.view == null && System.currentTimeMillis() < end) {
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50)
                    }
                    // toList takes a snapshot of the recorded paths, so this checks both the
                    // single call and its path.
                    assertEquals(listOf("/gamePlatform/match/single/add"), server.asked.toList())
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                    // A ViewModelProvider with the same owner and class returns the activity's
                    // existing view model, not a new one.
                    assertEquals(RalsatraMatchStatus.START, ViewModelProvider(ralsatra)[RalsatraViewModel::class.java].getMatchStatusLiveData().value)
                } finally {
                    // The manager lives for the whole app, so its game state is reset to InitState
                    // for later tests.
                    manager.changeGameState(InitState())
                    api.set(manager, saved)
                }
            }
    }
}
