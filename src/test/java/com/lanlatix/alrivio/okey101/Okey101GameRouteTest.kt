/*
 * Robolectric tests of the Okey101 game activity. They cover the create-and-match route against a
 * local HTTP server, the result dialog after a flagged round, the landscape chat panel, and the
 * websocket URL chosen by build type. Each test builds the activity by hand from an intent, then
 * idles the main looper so posted fragment transactions and callbacks run. Each test finishes the
 * page at its end. Shared singletons that a test replaces, such as the manager's lazy HTTP service
 * or the app context provider, are put back in a finally block so later tests see the originals.
 */
package com.lanlatix.alrivio.okey101

import android.content.Intent
import android.os.Looper
import app.AppHolder
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.game.GameStateLoading
import app.game.GameStateWithFlag
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.debug.DebugPrefs
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.oblanex.data.GamePlayerResult
import com.lanlatix.alrivio.module.oblanex.data.GameResultDialogData
import com.lanlatix.alrivio.module.okey101.data.Okey101GameMode
import com.lanlatix.alrivio.okey101.data.Okey101GamePage
import com.lanlatix.alrivio.okey101.dialog.result.Okey101GameResultDialog
import com.lanlatix.alrivio.okey101.fragment.Okey101MatchFragment
import com.lanlatix.alrivio.okey101.manager.Okey101Manager
import com.lanlatix.alrivio.okey101.manager.okey101Manager
import com.lanlatix.alrivio.okey101.viewmodel.Okey101GamePageViewModel
import com.lanlatix.alrivio.zalvovo.chat.fragment.LandScapeChatFragment
import com.lanlatix.alrivio.zalvovo.chat.fragment.LandScapeMessageFragment
import com.lanlatix.alrivio.zalvovo.data.ClickMessageOpData
import com.lanlatix.alrivio.zalvovo.data.CocosPosition
import com.lanlatix.alrivio.zalvovo.data.CocosViewSize
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.extractHost
import contextprovider.AppContextProvider
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import zalvovo.api.GameMatchApi
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class Okey101GameRouteTest {

    @Test
    fun `the game route made to create and match asks for a single match and stays on the match page`() {
        // Firebase is set up on the Robolectric application before the route and the game activity
        // are started.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // The app's server is not here: a local server answers the single match.
        var body: String? = null
        // Released by the server handler after it has replied, so the test thread can block until
        // the match request has really arrived.
        val answered = CountDownLatch(1)
        // Port 0 lets the system pick a free port; the real port is read back from server.address
        // when the Retrofit base URL is built.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // Only this path is served, and the handler keeps the request body so the test can later
        // check the match type it carried.
        server.createContext("/gamePlatform/match/single/add") { exchange ->
            body = exchange.requestBody.readBytes().decodeToString()
            // The reply the test treats as an accepted single match: the Okey101 game type,
            // gameType 1 and four players at most.
            val answer = """{"code":0,"data":{"game":${Game.OKEY101.type},"gameType":1,"maxPlayerCount":4}}""".toByteArray()
            // The length sent is the byte count of the encoded answer, which is what the response
            // header needs.
            exchange.sendResponseHeaders(200, answer.size.toLong())
            // Closing the response body through use completes the exchange for the client.
            exchange.responseBody.use { it.write(answer) }
            answered.countDown()
        }
        server.start()
        // Retrofit is pointed at the local server and uses the app's protocol converter over Gson,
        // so it parses the reply as the app does.
        val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
            .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(GameMatchApi::class.java)
        // The cast to the concrete class is needed because the field lookup below is done on
        // Okey101Manager's own declared fields.
        val manager = okey101Manager as Okey101Manager
        // A Kotlin by-lazy property keeps its delegate in a field named after the property plus
        // $delegate. Setting that field to lazyOf(api) makes the manager use the local Retrofit
        // API, even if the original lazy was already read.
        val apiField = Okey101Manager::class.java.getDeclaredField("okey101HttpService\$delegate").apply { isAccessible = true }
        // The original delegate is saved so that finally can restore it for the tests that follow.
        val original = apiField.get(manager)
        try {
            apiField.set(manager, lazyOf(api))
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            // start() returning true shows the router resolved the path; the two extras ask the
            // page to create and match at once and to skip loading.
            assertTrue(Router.build(host, "/okey101/game").withBoolean("extra_create_and_match", true)
                .withBoolean("extra_skip_loading", true).start())
            // Robolectric records started activities instead of launching them, so the intent is
            // taken from the host's shadow and the page is built from it.
            val intent = shadowOf(host).nextStartedActivity
            assertEquals(Okey101GameActivity::class.java.name, intent.component?.className)
            val page = Robolectric.buildActivity(Okey101GameActivity::class.java, intent).setup().get()
            // Idling runs the fragment transaction that puts the match page in place before the
            // tag lookup.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(page.supportFragmentManager.findFragmentByTag(Okey101GamePage.MATCH.tag) is Okey101MatchFragment)

            // The HTTP call runs off the main looper, so the test thread waits up to 20 seconds
            // for the handler to answer.
            assertTrue(answered.await(20, TimeUnit.SECONDS))
            // For up to five more seconds, the main looper is idled so the match response
            // delivered there is handled. The loop stops early if the page starts finishing, which
            // the next assertions would then fail on.
            val end = System.currentTimeMillis() + 5_000
            while (System.currentTimeMillis() < end && !page.isFinishing) {
                shadowOf(Looper.getMainLooper()).idle()
                answered.await(20, TimeUnit.MILLISECONDS)
            }
            // A match the server took keeps the page open on the match page.
            assertTrue(body!!.contains("\"gameType\":1"))
            assertFalse(page.isFinishing)
            assertTrue(page.supportFragmentManager.findFragmentByTag(Okey101GamePage.MATCH.tag) is Okey101MatchFragment)
            // The page is torn down before the finally block stops the server.
            page.finish()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            apiField.set(manager, original)
            // stop(0) stops the server without waiting for open exchanges.
            server.stop(0)
        }
    }

    @Test
    fun `a result of the running game opens the result dialog with each player ranked`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // The page is built from a plain explicit intent, with none of the route's extras.
        val page = Robolectric.buildActivity(Okey101GameActivity::class.java, Intent(app, Okey101GameActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The round is flagged as okey-1 in classic mode before any result arrives, giving the
        // page the running game the result belongs to.
        ViewModelProvider(page)[Okey101GamePageViewModel::class.java]
            .onPlayersUpdated(GameStateLoading(), GameStateWithFlag(true, "okey-1", Okey101GameMode.CLASSIC))
        shadowOf(Looper.getMainLooper()).idle()
        // The user's own uid is used so that one of the two ranked results is the self player.
        val self = AccountModule.getUid()
        // Two results, for player 7 and for self, each with a matching GamePlayerInfo in players,
        // keyed by the same id.
        val data = GameResultDialogData(1, mutableListOf(GamePlayerResult(7L, 2, 0, 10), GamePlayerResult(self, 1, 1, 30))).apply {
            // The data id 42 becomes the dialog's fragment tag, which is how it is found below.
            id = 42L
            players = hashMapOf(self to GamePlayerInfo(playerId = self), 7L to GamePlayerInfo(playerId = 7L))
        }

        page.showGameResult(data)
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = page.supportFragmentManager.findFragmentByTag("42") as Okey101GameResultDialog
        // The rank list has one row per player result, so two results give two items.
        assertEquals(2, dialog.requireView().findViewById<RecyclerView>(R.id.rv_rank).adapter!!.itemCount)
        page.finish()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `the game's message button opens the landscape chat panel on its message page until the chat is hidden`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        val page = Robolectric.buildActivity(Okey101GameActivity::class.java, Intent(app, Okey101GameActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The click carries a position and a view size; the page opens the chat panel in response.
        page.onMessageClick(ClickMessageOpData(CocosPosition(40, 40), CocosViewSize(32, 32)))
        shadowOf(Looper.getMainLooper()).idle()
        // The panel sits in the fcv_chat_message container, and its own child fragment manager
        // holds the page shown in fl_chat_page.
        val panel = page.supportFragmentManager.findFragmentById(R.id.fcv_chat_message) as LandScapeChatFragment
        assertTrue(panel.childFragmentManager.findFragmentById(com.lanlatix.alrivio.R.id.fl_chat_page) is LandScapeMessageFragment)

        page.hideChat()
        shadowOf(Looper.getMainLooper()).idle()
        // After hideChat and an idle, the container is empty, so the lookup returns null.
        assertEquals(null, page.supportFragmentManager.findFragmentById(R.id.fcv_chat_message))
        page.finish()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `a release build gives the game the server's socket url, a debug build the one set on the debug screen`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        val page = Robolectric.buildActivity(Okey101GameActivity::class.java, Intent(app, Okey101GameActivity::class.java)).setup().get()
        try {
            // With a release provider, the expected URL is built from the host of the network
            // service's base URL.
            AppHolder.setProvider(object : AppContextProvider() { override val isDebugBuild = false })
            val host = App.getInstance().networkService.getBaseUrl().extractHost()
            assertEquals("wss://$host/api/gamewebsocket", page.getWsUrl())
            // With a debug provider, the page must return whatever DebugPrefs.gameSocketUrl holds.
            AppHolder.setProvider(object : AppContextProvider() { override val isDebugBuild = true })
            assertEquals(DebugPrefs.gameSocketUrl, page.getWsUrl())
        } finally {
            // The default provider is restored so the build type does not leak into other tests.
            AppHolder.setProvider(AppContextProvider())
            page.finish()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
