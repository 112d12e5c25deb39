/*
 * Checks that pressing start on the Oblanex create page sends a single-match request and moves the
 * view model to the single match page. A JDK HttpServer on a free local port records the request
 * body and answers with a fixed match config. A Retrofit client for that server replaces the
 * manager's lazily built HTTP service through reflection. The view model is registered as a
 * manager listener by hand. Afterwards the test checks the request's game type, the page, the
 * reward map and the module's reported state, then restores the service and stops the server.
 */
package com.lanlatix.alrivio.oblanex.fragment

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.gameplatform.api.GamePlatformApi
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.oblanex.OblanexModule
import com.lanlatix.alrivio.oblanex.R
import com.lanlatix.alrivio.oblanex.data.OblanexGamePage
import com.lanlatix.alrivio.oblanex.manager.OblanexManager
import com.lanlatix.alrivio.oblanex.manager.getOblanexManager
import com.lanlatix.alrivio.oblanex.viewmodel.OblanexViewModel
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import oblanex.model.MatchingState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class OblanexCreateFragmentTest {

    @Test
    fun `start on the create page matches alone and moves to the match page`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // The app's server is not here: a local server answers the single match.
        var body: String? = null
        // Port 0 asks the system for any free port; the chosen port is read back from
        // server.address to build the base URL.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/gamePlatform/match/single/add") { exchange ->
            body = exchange.requestBody.readBytes().decodeToString()
            val answer = """{"code":0,"data":{"game":${Game.OBLANEX.type},"gameType":1,"playerCount":4,
                "playerCount2FirstCoinRewardMap":{"4":1800,"2":900}}}""".toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            // The length given to sendResponseHeaders must equal the bytes written, so the body is
            // encoded once and its size reused.
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
            .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(GamePlatformApi::class.java)
        val manager = getOblanexManager() as OblanexManager
        // The lazy property's Lazy sits in a backing field with the $delegate suffix; setting it
        // to lazyOf(api) replaces the service whether or not it was used before.
        val apiField = OblanexManager::class.java.getDeclaredField("oblanexHttpService\$delegate").apply { isAccessible = true }
        val original = apiField.get(manager)
        try {
            apiField.set(manager, lazyOf(api))
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val viewModel = ViewModelProvider(host)[OblanexViewModel::class.java]
            // The view model hears the manager while the game page is not up.
            manager.addListener(viewModel)
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, OblanexCreateFragment.create()).commitNow()
            val page = host.supportFragmentManager.fragments.first { it is OblanexCreateFragment }

            page.requireView().findViewById<android.view.View>(R.id.btn_start).performClick()
            val end = System.currentTimeMillis() + 20_000
            // Each round drains both the manager's handler looper and the main looper, since
            // either may hold queued work, and a short sleep lets the server thread answer; the
            // loop ends once a page is posted or after twenty seconds.
            while (viewModel.gamePage.value == null && System.currentTimeMillis() < end) {
                shadowOf(manager.handler.looper).idle()
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // One more drain of both loopers lets work queued together with the page change finish
            // before the asserts.
            shadowOf(manager.handler.looper).idle()
            shadowOf(Looper.getMainLooper()).idle()

            assertTrue(body!!.contains("\"gameType\":1"))
            assertEquals(OblanexGamePage.SINGLE_MATCH, viewModel.gamePage.value)
            // The first place's coins reach the match title; the module's service reads the manager's state.
            assertEquals(mapOf("4" to 1800, "2" to 900), viewModel.topRewards)
            assertEquals(MatchingState, OblanexModule.currentState())
            manager.removeListener(viewModel)
        } finally {
            apiField.set(manager, original)
            server.stop(0)
        }
    }
}
