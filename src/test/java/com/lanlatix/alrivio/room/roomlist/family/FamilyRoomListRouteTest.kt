/*
 * Opens the family room list through the router for family 7 and answers its request from a local
 * HTTP server. The family view model's lazy HTTP service is swapped for a Retrofit API aimed at
 * that server. The swap happens in a fragment-created callback, after the fragment exists and
 * before its view loads anything. The test then polls the main looper until the list shows a row,
 * and checks that exactly one request was made, for family 7.
 */
package com.lanlatix.alrivio.room.roomlist.family

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.family2.FamilyViewModelFactory
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.lanlatix.alrivio.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.alrivio.room.R
import com.lanlatix.frame.router.Router
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import family.api.FamilyApi
import androidx.recyclerview.widget.RecyclerView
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
class FamilyRoomListRouteTest {

    @Test
    fun `the family room list route lists the rooms of its family`() {
        val app = RuntimeEnvironment.getApplication()
        // A default Firebase app is created before any app code runs in the test's application.
        FirebaseApp.initializeApp(app)
        // The app's server is not here: a local server answers the family's rooms.
        val asked = mutableListOf<String>()
        // Port 0 lets the system pick a free port, read back when the Retrofit base URL is built;
        // backlog 0 means the system default.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // Each request's query string is recorded, so the test can check how many requests were
        // made and with which family id.
        server.createContext("/family/getFamilyRoom") { exchange ->
            asked += exchange.requestURI.query
            val room = """{"roomId":9,"name":"Stars room","picurl":"room.png","persons":12,"playingSolnoTo":false,"pkIcon":false,
                "roomRocketUrl":"","familyCoverBorder":"","gamePkIcon":false,"ownerFlag":"","ownerName":"Ann","ownerGender":1,
                "gameMode":0,"cpPartyLevel":0}"""
            // The room sits in the data envelope with code 0; the header gives the exact byte
            // length, and closing the body ends the exchange.
            val body = """{"code":0,"data":{"roomInfos":[$room]}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
                .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(FamilyApi::class.java)
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            // The list's family view model is given the local API as the fragment is created, before it loads.
            host.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                    // ViewModelProvider keeps one instance per class in the fragment's store, so
                    // this is the same object the fragment gets when it asks for
                    // FamilyInfoViewModel by class.
                    val viewModel = ViewModelProvider(f, FamilyViewModelFactory())[FamilyInfoViewModel::class.java]
                    // Replacing the lazy property's delegate field with lazyOf(api) makes
                    // familyHttpService return the local API from its first use.
                    FamilyInfoViewModel::class.java.getDeclaredField("familyHttpService\$delegate").apply { isAccessible = true }
                        .set(viewModel, lazyOf(api))
                }
            }, false)
            // The route's family_id argument of 7 must appear as familyId=7 in the request; !!
            // fails the test if the router has no fragment for the path.
            val fragment = Router.getFragment("/room/family_room_list", Bundle().apply { putLong("family_id", 7L) })!!
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            val list = fragment.requireView().findViewById<RecyclerView>(R.id.room_list)
            val end = System.currentTimeMillis() + 20_000
            // Each round runs the main looper's pending work, then sleeps 20 ms so the HTTP call
            // on its background thread can finish, for up to 20 seconds.
            while ((list.adapter?.itemCount ?: 0) < 1 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // A single entry shows the list asked once, and for family 7 only.
            assertEquals(listOf("familyId=7"), asked)
            assertEquals(1, list.adapter!!.itemCount)
        } finally {
            // Stops the local server at once, with no grace period, whether or not the test
            // passed.
            server.stop(0)
        }
    }
}
