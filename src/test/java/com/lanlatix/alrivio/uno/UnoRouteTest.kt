/*
 * Checks the uno route. The router starts UnoActivity, which shows the create page when it has no
 * extras. Pressing start sends a single-match request and switches the page container to the match
 * page. A JDK HttpServer on a free port answers the match endpoint, and a Retrofit GameApi aimed
 * at it replaces the uno manager's lazy http service by reflection. The request body is captured
 * for the gameType check, and a latch marks that the server has answered. finally restores the
 * original service and stops the server.
 */
package com.lanlatix.alrivio.uno

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.uno.fragment.UnoCreateFragment
import com.lanlatix.alrivio.uno.fragment.UnoMatchFragment
import com.lanlatix.alrivio.uno.manager.UnoManager
import com.lanlatix.alrivio.uno.manager.unoManager
import com.lanlatix.frame.router.Router
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import zalvovo.GameApi
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UnoRouteTest {

    @Test
    fun `the uno route opens the create page, whose start asks for a single match and shows the match page`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // The app's server is not here: a local server answers the single match.
        var body: String? = null
        val answered = CountDownLatch(1)
        // Port 0 lets the system pick a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/gamePlatform/match/single/add") { exchange ->
            body = exchange.requestBody.readBytes().decodeToString()
            // Answers with code 0 and a UNO match of gameType 1 for up to four players.
            val answer = """{"code":0,"data":{"game":${Game.UNO.type},"gameType":1,"maxPlayerCount":4}}""".toByteArray()
            // The length is the byte count of the encoded answer, which is what
            // sendResponseHeaders expects.
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
            // The latch is counted down after the body is written, so the test thread sees body
            // already set.
            answered.countDown()
        }
        server.start()
        val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
            .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(GameApi::class.java)
        val manager = unoManager as UnoManager
        // The by lazy delegate field; setting it to lazyOf(api) makes unoHttpService return the
        // local api.
        val apiField = UnoManager::class.java.getDeclaredField("unoHttpService\$delegate").apply { isAccessible = true }
        val original = apiField.get(manager)
        try {
            apiField.set(manager, lazyOf(api))
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            // start returns true when the route resolves, and Robolectric only records the
            // resulting intent.
            assertTrue(Router.build(host, "/uno").start())
            val intent = shadowOf(host).nextStartedActivity
            assertEquals(UnoActivity::class.java.name, intent.component?.className)
            val page = Robolectric.buildActivity(UnoActivity::class.java, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // Entered by the user (no extra): the create page is shown in the page container.
            val shown = page.supportFragmentManager.findFragmentById(R.id.fcv)
            assertTrue(shown is UnoCreateFragment)
            val start = shown!!.requireView().findViewById<android.view.View>(R.id.btn_start)
            assertTrue(start.isShown)

            start.performClick()
            // Waits up to 20 seconds for the request to reach the server.
            answered.await(20, TimeUnit.SECONDS)
            val end = System.currentTimeMillis() + 20_000
            // The answer reaches the page through the main looper. The loop idles it until the
            // container holds the match page or 20 seconds pass. Once the latch is at zero, each
            // await returns at once, so the loop mostly repeats idle.
            while (page.supportFragmentManager.findFragmentById(R.id.fcv) !is UnoMatchFragment && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                answered.await(20, TimeUnit.MILLISECONDS)
            }
            // The request must have asked for gameType 1.
            assertTrue(body!!.contains("\"gameType\":1"))
            assertTrue(page.supportFragmentManager.findFragmentById(R.id.fcv) is UnoMatchFragment)
            // Finishing and idling tear the page down before the original api is put back.
            page.finish()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            apiField.set(manager, original)
            server.stop(0)
        }
    }
}
