/*
 * Checks the party square on Robolectric in two ways. The first test opens the square from its
 * router path, with a local HTTP server answering the square's list, and polls until the list's
 * adapter fills. The second binds the empty row for a subscription list straight through its
 * binder and reads the title. The first test swaps the HTTP service inside the shared
 * partyActivityManager by reflection and puts the old one back in finally, so the swap cannot leak
 * into other tests.
 */
package com.lanlatix.alrivio.party.square

import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.party.binder.PartyEmptyBinder
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.party.data.PartyListErrorEmptyType
import party.list.PartyListErrorEmptyData
import androidx.recyclerview.widget.RecyclerView
import app.square.SquareActivityApi
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.lanlatix.alrivio.party.R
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
class PartySquareRouteTest {

    /**
     * Builds one party's JSON in which only activityId and the topic's number follow id; every
     * other field is fixed.
     */
    private fun party(id: Int) = """{"activityId":$id,"activityStatus":1,"configInfo":{"activityType":1,"topic":"Party $id",
        "description":"","activityCover":"","activityStartupTime":0,"notifyFans":false},"leftSeconds":60,"subscribed":false,
        "numSubscribed":0,"roomOnline":0,"relatedRoomId":0,"activityCanUpdate":false,"creatorUid":5,"creatorId":5,
        "creatorNickName":"Host","creatorGender":1,"creatorAvatarUrl":""}"""

    @Test
    fun `the square opens from its route and lists the running and waiting parties`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // The app's server is not here: a local server answers the square's list.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // Every request under this path gets the same body with code 0: two running parties, one
        // waiting and one subscribed. The expected count of 5 below leaves the subscribed party
        // out of the square's list.
        server.createContext("/square_activity/list") { exchange ->
            val body = """{"code":0,"data":{"auditingActivities":[],"runningActivities":[${party(1)},${party(2)}],
                "waitingActivities":[${party(3)}],"subscribeActivities":[${party(4)}],"publishedActiviies":[]}}""".toByteArray()
            // The declared length is the exact byte count of the body; use closes the response
            // stream, and that ends the exchange.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // Port 0 in create lets the system pick a free port, so the base URL reads back the port
        // actually bound; ProtocolConverterFactory with Gson parses the reply.
        val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
            .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(SquareActivityApi::class.java)
        // A Kotlin by-lazy property keeps its Lazy in a field named with the $delegate suffix;
        // setting it to lazyOf(api) makes the manager call this Retrofit service.
        val apiField = PartyActivityManager::class.java.getDeclaredField("partyActivityHttpService\$delegate").apply { isAccessible = true }
        val manager = partyActivityManager
        // The original delegate is kept so finally can restore it on the shared manager, even when
        // an assertion fails.
        val original = apiField.get(manager)
        try {
            apiField.set(manager, lazyOf(api))
            // As the room list's party entry opens it.
            Router.build(app, "/party/party_square").start()
            // Router start leaves the intent on the shadow application; nextStartedActivity hands
            // that intent to buildActivity, so the activity starts as the route made it.
            val activity = Robolectric.buildActivity(PartySquareActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val end = System.currentTimeMillis() + 20_000
            // Looks the fragment up by exact class and returns null until its view and list exist,
            // which lets the loop keep polling.
            fun squareList() = activity.supportFragmentManager.fragments.firstOrNull { it.javaClass == PartySquareFragment::class.java }
                ?.view?.findViewById<RecyclerView>(R.id.rv_party)
            // Each pass runs the queued main-looper work, then sleeps 20 ms while the server
            // thread answers. The loop ends once the list has rows or after 20 seconds; on timeout
            // the assertion below fails.
            while ((squareList()?.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // Running: its title and two parties; waiting: its title and one party.
            assertEquals(5, squareList()!!.adapter!!.itemCount)
        } finally {
            // Restores the delegate before stopping the server; stop(0) waits no time for open
            // exchanges.
            apiField.set(manager, original)
            server.stop(0)
        }
    }

    @Test
    fun `an empty subscription list says that no party is subscribed`() {
        // As SubscriptionPartyFragment's list shows its empty row.
        val binder = PartyEmptyBinder()
        // The binder runs without a RecyclerView; its holder inflates with a FrameLayout parent
        // built on the context JobRoutes.host() gives.
        val holder = binder.onCreateViewHolder(LayoutInflater.from(JobRoutes.host()), FrameLayout(JobRoutes.host()))
        binder.onBindViewHolder(holder, PartyListErrorEmptyData(PartyListErrorEmptyType.SubscriberEmpty))
        // Binding the SubscriberEmpty type must set this title on the empty view's own binding.
        assertEquals("Activity no sub", holder.binding.emptyErrorView.binding.tvEmptyErrorTitle.text.toString())
    }
}
