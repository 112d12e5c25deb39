/*
 * One Robolectric test opens SelectPartyCoverActivity through the router. The shared
 * partyActivityManager's HTTP service is replaced by a Retrofit client for a local HttpServer and
 * its cached config is cleared. The server's config lists two official covers, and the test polls
 * the main looper until the cover list holds three items, the add tile and the two covers. The
 * finally block puts the original service back and stops the server.
 */
package com.lanlatix.alrivio.party.eidt

import android.os.Looper
import android.view.ViewGroup
import app.party.binding.SelectPartyCoverBinding
import app.square.SquareActivityApi
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.lanlatix.alrivio.party.manager.PartyActivityManager
import com.lanlatix.alrivio.party.manager.partyActivityManager
import com.lanlatix.frame.router.Router
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class SelectPartyCoverRouteTest {

    @Test
    fun `the party cover page offers the official covers after the add tile`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // The app's server is not here: a local server answers the party configuration.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/square_activity/get_config_info") { exchange ->
            val type = """{"typeId":1,"typeName":"Chat","officialRewardTopic":"","officialRewardConditionDescription":[],"hasNewActivityChance":true}"""
            val body = """{"code":0,"data":{"officialActivityCovers":["c1.png","c2.png"],"defaultActivityType":$type,
                "selectiveActivityType":[$type],"hasNewActivityChance":true}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
            .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(SquareActivityApi::class.java)
        // The Lazy behind the service property, swapped below and restored in finally.
        val apiField = PartyActivityManager::class.java.getDeclaredField("partyActivityHttpService\$delegate").apply { isAccessible = true }
        val manager = partyActivityManager
        // Kept so the shared manager gets its own service back after the test.
        val original = apiField.get(manager)
        try {
            apiField.set(manager, lazyOf(api))
            // Not the config another test left cached (reused for 10 minutes).
            PartyActivityManager::class.java.getDeclaredField("config").apply { isAccessible = true }.set(manager, null)
            // As the banner preview's replace sends the user back to it.
            Router.build(app, "/party/select_party_cover").start()
            // The router's start only records the intent on the application's shadow; the activity
            // is built from that intent.
            val activity = Robolectric.buildActivity(SelectPartyCoverActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val binding = SelectPartyCoverBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            val end = System.currentTimeMillis() + 20_000
            // The loop waits for all three items, not just the first, because the add tile may be
            // there before the covers arrive.
            while ((binding.rvCover.adapter?.itemCount ?: 0) < 3 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // One add tile plus the two covers from "officialActivityCovers".
            assertEquals(3, binding.rvCover.adapter!!.itemCount)
        } finally {
            // Restored before the server stops, so no later test gets a client pointing at a
            // closed port.
            apiField.set(manager, original)
            server.stop(0)
        }
    }
}
