/*
 * Checks the Ludo match start path end to end against a local API server that answers the
 * single-match add endpoint. Through reflection, the Ludo manager's lazily built HTTP service is
 * pointed at that server. The test then opens the Ludo activity through the router, clicks start
 * on the create config page and waits for the single match page to get a view. It checks that
 * exactly one request was made and that the view model's match status is START. The manager's
 * match and service are restored afterwards because the manager is shared across the app.
 */
package com.lanlatix.alrivio.newludo

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.module.newludo.data.LudoMatchStatus
import com.lanlatix.alrivio.newludo.viewmodel.LudoViewModel
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.LocalApiServer
import com.lanlatix.alrivio.module.newludo.data.LudoGameFrom
import com.lanlatix.alrivio.module.newludo.data.LudoGameType
import com.lanlatix.alrivio.newludo.data.LudoGamePage
import com.lanlatix.alrivio.newludo.databinding.FragmentLudoCreateConfigBinding
import com.lanlatix.alrivio.newludo.manager.LudoManager
import com.lanlatix.alrivio.newludo.manager.ludoManager
import com.lanlatix.alrivio.newludo.match.fragment.LudoCreateConfigFragment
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
class LudoMatchStartTest {
    @Test
    fun `start on the match setup page adds the player to a single match and the match page shows it started`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        LocalApiServer().serve("/gamePlatform/match/single/add",
            """{"code":0,"message":"","data":{"game":1,"gameType":1,"gameMode":1,"playerCount":2,"gameFee":0,"gameRewardInfoList":[{"rank":1,"reward":0}],"gamePlayers":[]}}""")
            .install().use { server ->
                // The manager (one per app) asks through the API it made first: here, this server's.
                val manager = ludoManager as LudoManager
                // A Kotlin by-lazy property keeps its Lazy in a backing field with the $delegate
                // suffix; setting that field to lazyOf(...) swaps the service even if it was
                // already created.
                val api = LudoManager::class.java.getDeclaredField("ludoHttpService\$delegate").apply { isAccessible = true }
                val saved = api.get(manager)
                api.set(manager, lazyOf(App.instance.networkService.create(GameApi::class.java)))
                try {
                    val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
                    Router.open(host, "/newludo/page").put("extra_game_type", LudoGameType.MATCH.type)
                        .put("extra_game_from", LudoGameFrom.INITIATIVE.from).start()
                    // Under Robolectric the router's start only records the intent on the shadow
                    // host, so the Ludo activity is built from that intent here.
                    val ludo = Robolectric.buildActivity(LudoActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible().get()
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                    val config = ludo.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                        .first { it is LudoCreateConfigFragment }
                    FragmentLudoCreateConfigBinding.bind(config.requireView()).btnStart.performClick()

                    // The answer arrives asynchronously, so the loop alternates advancing the main
                    // looper and sleeping for up to ten seconds, until the single match page has a
                    // view.
                    val end = System.currentTimeMillis() + 10_000
                    while (ludo.supportFragmentManager.findFragmentByTag(LudoGamePage.SINGLE_MATCH.tag)?.view == null && System.currentTimeMillis() < end) {
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50)
                    }
                    assertEquals(listOf("/gamePlatform/match/single/add"), server.asked.toList())
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                    assertEquals(LudoMatchStatus.START, ViewModelProvider(ludo)[LudoViewModel::class.java].getMatchStatusLiveData().value)
                } finally {
                    manager.cancelMatch()
                    api.set(manager, saved)
                }
            }
    }
}
