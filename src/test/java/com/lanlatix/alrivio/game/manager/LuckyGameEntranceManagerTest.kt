/*
 * Robolectric tests that open lucky games through a deep link and through
 * GameModule.launchLuckyGame, with a local HTTP server answering the config endpoints. setUp
 * starts the server and points the game service's and userDecorManager's lazy API properties at a
 * Retrofit client for it. It then loads the entrance data once, before a host activity is built.
 * Each test pumps the main looper with idleUntil until a web view dialog appears or an activity is
 * started; a semaphore the server releases after every response wakes that loop early. tearDown
 * puts the original API delegates back, then finishes the host and stops the server.
 */
package com.lanlatix.alrivio.game.manager

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.helpers.DeepLinkRouter
import app.lottery.api.SlotConfigApi
import app.user.api.UserApi
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.lanlatix.alrivio.game.GameServiceImpl
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.decorate.manager.userDecorManager
import com.lanlatix.alrivio.webview.BSWebViewActivity
import com.lanlatix.alrivio.webview.WebViewDialogFragment
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import java.net.InetSocketAddress
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

/** Lucky games opened from the play centre's entries and from "openGame?game=" links. */
@RunWith(RobolectricTestRunner::class)
class LuckyGameEntranceManagerTest {
    private lateinit var server: HttpServer
    private lateinit var host: FragmentActivity
    /**
     * Gets one permit per answered request. The permits pile up if nobody waits, and each
     * tryAcquire in idleUntil takes only one.
     */
    private val answered = Semaphore(0)
    /**
     * Undo closures filled by useApi; tearDown runs them in the order they were added.
     */
    private val restore = mutableListOf<() -> Unit>()

    @Before
    fun setUp() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // The app's server is not here: a local one shows the lucky fruit and fishing entries, and gives the
        // user's fishing game its page.
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // Both entries are returned with show true, so the manager's load in setUp sees the lucky
        // fruit and fishing entries as shown.
        server.createContext("/config/show_config") { exchange ->
            answer(exchange, """{"code":0,"data":{"${DecorType.LUCKY_FRUIT_ENTRY.value}":{"show":true},""" +
                """"${DecorType.FISHING_GAME.value}":{"show":true}}}""")
        }
        server.createContext("/config/getUserCommonConfig") { exchange ->
            val fishing = """{\"configValue\":\"1\",\"url\":\"https://games.example/fishing\"}"""
            answer(exchange, """{"code":0,"data":{"configs":{"${DecorType.FISHING_GAME.value}":"$fishing"},"ts":1}}""")
        }
        server.start()
        // Port 0 lets the system pick a free port, so the base URL has to read the port back from
        // the started server.
        val retrofit = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
            .addConverterFactory(ProtocolConverterFactory.create(Gson())).build()
        useApi(GameModule.getService() as GameServiceImpl, "gameHttpService", retrofit.create(SlotConfigApi::class.java))
        useApi(userDecorManager, "profileHttpService", retrofit.create(UserApi::class.java))
        // The play centre loads its entries before one is tapped; the manager keeps the last load, so it is made here.
        runBlocking { getLuckyGameEntranceManager().getLuckyGameData() }
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun answer(exchange: com.sun.net.httpserver.HttpExchange, json: String) {
        val body = json.toByteArray()
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
        answered.release()
    }

    private fun useApi(owner: Any, name: String, api: Any) {
        // A Kotlin `by lazy` property keeps its Lazy in a field named `<name>$delegate`. Putting
        // an already-filled Lazy there makes later reads return the given API without running the
        // original initialiser.
        val field = owner.javaClass.getDeclaredField("$name\$delegate").apply { isAccessible = true }
        val original = field.get(owner)
        field.set(owner, lazyOf(api))
        restore += { field.set(owner, original) }
    }

    @After
    fun tearDown() {
        restore.forEach { it() }
        host.finish()
        // Runs what finishing the host posted before the server goes away.
        shadowOf(Looper.getMainLooper()).idle()
        server.stop(0)
    }

    private fun idleUntil(done: () -> Boolean) {
        // Gives up after 20 seconds without failing; the assertion that follows the call reports
        // the miss.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // Waits at most 20 ms, and returns as soon as a response has been written, so the loop
            // idles again right after network work lands.
            answered.tryAcquire(20, TimeUnit.MILLISECONDS)
        }
    }

    @Test
    fun `an openGame link of the lucky fruit opens its H5 game over the page`() {
        DeepLinkRouter.openLink(host, "openGame?game=lucky_fruit")
        idleUntil { host.supportFragmentManager.fragments.any { it is WebViewDialogFragment } }
        // Counts the dialogs, so a second WebViewDialogFragment added by the link would fail the
        // test, not just a missing one.
        assertEquals(1, host.supportFragmentManager.fragments.filterIsInstance<WebViewDialogFragment>().size)
    }

    @Test
    fun `the play centre's fishing entry opens the user's fishing game full screen`() {
        // As RoomGamePanelFragment launches a tapped lucky game entry.
        GameModule.launchLuckyGame(LuckyGameType.FISHING_GAME, null)
        var started: android.content.Intent? = null
        // nextStartedActivity removes the intent it returns, so the lambda keeps it in started
        // rather than asking a second time.
        idleUntil { shadowOf(host).nextStartedActivity?.also { started = it } != null }
        assertEquals(BSWebViewActivity::class.java.name, started?.component?.className)
        // The URL is the one the getUserCommonConfig answer embeds for the fishing game.
        assertEquals("https://games.example/fishing", started?.getStringExtra("extra_url"))
    }
}
