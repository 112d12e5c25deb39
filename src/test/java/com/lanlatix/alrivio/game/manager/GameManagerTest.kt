/*
 * Checks GameManager's check for a game left running, and its bet coins cache, against a local
 * HTTP server on the /gamePlatform/ paths. The server records each path in asked. It answers
 * /common/playing with the playing JSON, /common/betCoins with betCoins as is, and everything else
 * with null data, then releases the answered semaphore. idleUntil waits on that semaphore, so
 * polling wakes as soon as a reply is out. setUp also installs a RoomSdkService whose session
 * reports room 77 and builds the host activity where the prompt dialog is looked for. tearDown
 * finishes that activity, drains the looper and stops the server.
 */
package com.lanlatix.alrivio.game.manager

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.lanlatix.alrivio.brainstorm.BrainStormActivity
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.newludo.LudoActivity
import com.lanlatix.alrivio.oblanex.OblanexActivity
import com.lanlatix.alrivio.okey101.Okey101GameActivity
import com.lanlatix.alrivio.ralsatra.RalsatraActivity
import com.lanlatix.alrivio.room.RoomActivity
import com.lanlatix.alrivio.uno.UnoActivity
import com.lanlatix.alrivio.uno.manager.UnoManager
import com.lanlatix.alrivio.uno.manager.unoManager
import com.lanlatix.alrivio.zalvovo.data.PlayerGameInfo
import com.lanlatix.frame.aab.AAB
import com.lanlatix.frame.aab.ApplicationProvider
import com.lanlatix.frame.commonui.databinding.LayoutCommonDialogBinding
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.sun.net.httpserver.HttpServer
import app.room.control.RoomSession
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import java.lang.reflect.Proxy
import converter.ProtocolConverterFactory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import zalvovo.GameApi
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

/** The check for a game left running, made when the game service starts: go back to it, or leave it. */
@RunWith(RobolectricTestRunner::class)
class GameManagerTest {
    private lateinit var server: HttpServer
    private lateinit var api: GameApi
    private lateinit var host: FragmentActivity
    /**
     * The server's handler thread adds to this while the test thread reads it, so a copy-on-write
     * list is used.
     */
    private val asked = CopyOnWriteArrayList<String>()
    /**
     * Starts with no permits and gains one per reply sent.
     */
    private val answered = Semaphore(0)

    /**
     * Written by the test and read on the server thread; it starts as JSON null, so a check made
     * now gets null data.
     */
    @Volatile
    private var playing = "null"

    /** The server's whole answer to the bet coins query. */
    @Volatile
    private var betCoins = """{"code":0,"data":null}"""

    @Before
    fun setUp() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // Hands the frame the Robolectric application.
        AAB.init(object : ApplicationProvider {
            override fun getApplication(): Application = RuntimeEnvironment.getApplication()
        })
        // The app's server is not here: a local one names the game left running and takes the exit.
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // A context path matches every request under this prefix, so one handler serves all game
        // platform calls.
        server.createContext("/gamePlatform/") { exchange ->
            asked += exchange.requestURI.path
            val data = if (exchange.requestURI.path.endsWith("/common/playing")) playing else "null"
            // The bet coins path gets the whole betCoins text; any other path gets code 0 wrapped
            // around data.
            val answer = (if (exchange.requestURI.path.endsWith("/common/betCoins")) betCoins else """{"code":0,"data":$data}""").toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
            // Released only after the reply is written, so a woken idleUntil can already see the
            // result.
            answered.release()
        }
        server.start()
        api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
            .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(GameApi::class.java)
        // The user is in room 77 already: going back to a guess game enters that room without joining anew.
        val session = Proxy.newProxyInstance(RoomSession::class.java.classLoader, arrayOf(RoomSession::class.java)) { _, method, _ ->
            if (method.name == "getCurrentRoomId") 77L else null
        } as RoomSession<*>
        RoomSdkService.install(Proxy.newProxyInstance(RoomSdkService::class.java.classLoader, arrayOf(RoomSdkService::class.java)) { _, method, _ ->
            if (method.name == "getRoomSession") session else null
        } as RoomSdkService)
        // checkFor looks for the prompt dialog among this activity's fragments.
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        // Finished and drained so the activity is destroyed before the next test builds its own.
        host.finish()
        shadowOf(Looper.getMainLooper()).idle()
        server.stop(0)
    }

    /** A new manager (as the game service's) answered by the local server. */
    private fun newManager() = GameManager().also {
        GameManager::class.java.getDeclaredField("gameHttpService\$delegate").apply { isAccessible = true }
            .set(it, lazyOf(api))
    }

    /** A new manager whose server names [game] as left running. */
    private fun checkFor(game: Game): CommonDialog {
        // For a game whose type is 3 this names gameId "g3" in room 77; the confirm test checks
        // that id in the started page's extra.
        playing = """{"gameId":"g${game.type}","teamCode":"t1","channel":77,"configInfo":{"game":${game.type},"gameType":1}}"""
        val manager = newManager()
        manager.checkPlayingGame()
        var dialog: CommonDialog? = null
        // Polls for the last added CommonDialog until its view exists, or gives up after 20 s.
        idleUntil {
            dialog = host.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().lastOrNull { it.isAdded }
            dialog?.view != null
        }
        // Throws if no dialog came up in time.
        return dialog!!
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // Waits up to 20 ms, but wakes early when the server releases a reply.
            answered.tryAcquire(20, TimeUnit.MILLISECONDS)
        }
    }

    @Test
    fun `going back to a game left running opens that game's page with the game`() {
        // Each game mapped to the page its confirm button must open; the guess game goes to the
        // room page.
        val pages = mapOf(
            Game.LUDO to LudoActivity::class.java, Game.RALSATRA to RalsatraActivity::class.java,
            Game.UNO to UnoActivity::class.java, Game.BRAIN_STORM to BrainStormActivity::class.java,
            Game.GUESS_ANSWER to RoomActivity::class.java, Game.OKEY101 to Okey101GameActivity::class.java,
            Game.OBLANEX to OblanexActivity::class.java,
        )
        for ((game, page) in pages) {
            val dialog = checkFor(game)
            // The prompt must start with the game's name in brackets.
            assertTrue(LayoutCommonDialogBinding.bind(dialog.requireView()).tvMessage.text.startsWith("[${game.gameName}]"))
            LayoutCommonDialogBinding.bind(dialog.requireView()).tvConfirm.performClick()
            var started: android.content.Intent? = null
            // nextStartedActivity also takes the intent off the queue, so each game in the loop
            // sees only its own start.
            idleUntil { shadowOf(host).nextStartedActivity?.also { started = it } != null }
            assertEquals(game.name, page.name, started?.component?.className)
            // The guess game enters room 77, so its intent is not checked for the game info extra.
            if (game != Game.GUESS_ANSWER) {
                assertEquals("g${game.type}", started!!.getParcelableExtra("extra_game_info", PlayerGameInfo::class.java)?.gameId)
            }
        }
    }

    @Test
    fun `leaving a uno game left running tells the server the player exits`() {
        // unoManager is one shared instance, so its delegate is saved here and restored in
        // finally.
        val apiField = UnoManager::class.java.getDeclaredField("unoHttpService\$delegate").apply { isAccessible = true }
        val original = apiField.get(unoManager)
        try {
            apiField.set(unoManager, lazyOf(api))
            val dialog = checkFor(Game.UNO)
            // Cancel leaves the game, which must reach the server as the player exit call.
            LayoutCommonDialogBinding.bind(dialog.requireView()).tvCancel.performClick()
            idleUntil { "/gamePlatform/common/player/exit" in asked }
            assertTrue("/gamePlatform/common/player/exit" in asked)
            // Leaving must not open any page.
            assertEquals(null, shadowOf(host).nextStartedActivity)
        } finally {
            apiField.set(unoManager, original)
        }
    }

    @Test
    fun `a game's bet coins of a room type are kept once loaded and asked again after a failure, without a room type they are the first room type's`() {
        val manager = newManager()
        // Counts only bet coins requests among everything the server was asked.
        fun asks() = asked.count { it.endsWith("/common/betCoins") }
        betCoins = """{"code":500,"msg":"busy"}"""
        // A failed reply gives an empty map and is not kept, so the next call asks again.
        assertEquals(emptyMap<Int, List<Int>>(), runBlocking { manager.getBetCoinsConfig(Game.LUDO, 2) })

        betCoins = """{"code":0,"data":{"gameRoomTypeMap":{"1":{"configMap":{"1":[10,50]},"rewardConfigMap":{}},
            "2":{"configMap":{"1":[100,500]},"rewardConfigMap":{}}}}}"""
        // Room type 2's config is returned; two asks so far, one failed and one answered.
        assertEquals(mapOf(1 to listOf(100, 500)), runBlocking { manager.getBetCoinsConfig(Game.LUDO, 2) })
        assertEquals(2, asks())
        // Served from what was kept, so the count stays at 2.
        assertEquals(mapOf(1 to listOf(100, 500)), runBlocking { manager.getBetCoinsConfig(Game.LUDO, 2) })
        assertEquals(2, asks())
        // With no room type, room type 1's config, the first in the map, is returned.
        assertEquals(mapOf(1 to listOf(10, 50)), runBlocking { manager.getBetCoinsConfig(Game.LUDO, null) })
    }

    @Test
    fun `a game's bet coins without a room type are asked again after a failure`() {
        val manager = newManager()
        betCoins = """{"code":500,"msg":"busy"}"""
        // A failed reply without a room type also gives an empty map.
        assertEquals(emptyMap<Int, List<Int>>(), runBlocking { manager.getBetCoinsConfig(Game.LUDO, null) })

        betCoins = """{"code":0,"data":{"gameRoomTypeMap":{"1":{"configMap":{"1":[10,50]},"rewardConfigMap":{}}}}}"""
        // The retry is asked again and returns room type 1's config, so the failure was not kept.
        assertEquals(mapOf(1 to listOf(10, 50)), runBlocking { manager.getBetCoinsConfig(Game.LUDO, null) })
    }
}
