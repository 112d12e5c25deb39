/*
 * One Robolectric test opens PartyDetailActivity through the router for party 7. The shared
 * partyActivityManager's HTTP service is replaced by a Retrofit client for a local HttpServer,
 * which records the query and answers with one party and two subscribers. The test polls the main
 * looper until the detail list has rows, then checks the query and the row count. The finally
 * block puts the original service back and stops the server, so other tests that use the same
 * manager are not affected.
 */
package com.lanlatix.alrivio.party.detail

import android.os.Looper
import android.view.ViewGroup
import app.party.binding.PartyDetailBinding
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
class PartyDetailRouteTest {

    @Test
    fun `the party page opens for its id and lists the party and its subscribers`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // The app's server is not here: a local server answers the party's details.
        var asked: String? = null
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/square_activity/view") { exchange ->
            asked = exchange.requestURI.query
            val body = """{"code":0,"data":{"basicInfo":{"activityId":7,"activityStatus":1,"configInfo":{"activityType":1,
                "topic":"Quiz night","description":"Bring friends","activityCover":"","activityStartupTime":0,"notifyFans":false},
                "leftSeconds":60,"subscribed":false,"numSubscribed":2,"roomOnline":0,"relatedRoomId":0,"activityCanUpdate":false,
                "creatorUid":5,"creatorId":5,"creatorNickName":"Host","creatorGender":1,"creatorAvatarUrl":""},
                "listSubscribers":[{"uid":11,"name":"Ann"},{"uid":12,"name":"Bo"}]}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
            .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(SquareActivityApi::class.java)
        // The lazy property's Lazy lives in the "$delegate" field; it is set to lazyOf(api) below
        // and restored in finally.
        val apiField = PartyActivityManager::class.java.getDeclaredField("partyActivityHttpService\$delegate").apply { isAccessible = true }
        val manager = partyActivityManager
        // The original delegate is kept to put back, because partyActivityManager is shared by
        // every test.
        val original = apiField.get(manager)
        try {
            apiField.set(manager, lazyOf(api))
            // As a party card in the room chat opens it.
            Router.build(app, "/party/party_detail").withLong("extra_activity_id", 7L).start()
            val activity = Robolectric.buildActivity(PartyDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            // The first child of the content view is the inflated layout root that the binding
            // expects.
            val binding = PartyDetailBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            // The 20-second deadline bounds the wait; if no row ever arrives, the asserts below
            // report it.
            val end = System.currentTimeMillis() + 20_000
            // The loop ends at the first row, which appears only after the reply is bound.
            while ((binding.rvDetail.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // The activity id from the route's extra reaches the server as the query
            // "activityId=7".
            assertEquals("activityId=7", asked)
            // The party card, its description, the subscribers' title, two subscribers and the list's end.
            assertEquals(6, binding.rvDetail.adapter!!.itemCount)
        } finally {
            apiField.set(manager, original)
            server.stop(0)
        }
    }
}
