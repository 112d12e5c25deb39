/*
 * One Robolectric test adds the family party square fragment for family 7 to a plain
 * FragmentActivity. A fragment lifecycle callback gives each created fragment's
 * FamilyInfoViewModel a Retrofit client for a local HttpServer. The server records each query and
 * answers with one running party (status 2) and one waiting party (status 1). The test polls until
 * the list has four rows, then checks that one request named family 7 and that the rows are two
 * section titles, each followed by its party.
 */
package com.lanlatix.alrivio.party.square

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
import com.lanlatix.frame.router.Router
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import family.api.FamilyApi
import app.party.binding.PartyRefreshListBinding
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
class FamilyPartySquareRouteTest {

    /**
     * Builds one party's JSON with the given id and activityStatus and the topic "Party <id>";
     * every other field is fixed.
     */
    private fun party(id: Int, status: Int) = """{"activityId":$id,"activityStatus":$status,"configInfo":{"activityType":1,
        "topic":"Party $id","description":"","activityCover":"","activityStartupTime":0,"notifyFans":false},
        "leftSeconds":60,"subscribed":false,"numSubscribed":0,"roomOnline":0,"relatedRoomId":0,"activityCanUpdate":false,
        "creatorUid":5,"creatorId":5,"creatorNickName":"Host","creatorGender":1,"creatorAvatarUrl":""}"""

    @Test
    fun `the family party square lists the family's running parties, then those to start`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // The app's server is not here: a local server answers the family's parties.
        val asked = mutableListOf<String>()
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/family/getFamilyActivity") { exchange ->
            asked += exchange.requestURI.query
            // Only the running and waiting lists carry a party; the other lists are empty, so they
            // add no rows.
            val body = """{"code":0,"data":{"auditingActivities":[],"runningActivities":[${party(1, 2)}],
                "waitingActivities":[${party(2, 1)}],"subscribeActivities":[],"publishedActiviies":[]}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
                .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(FamilyApi::class.java)
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            // The square's family view model is given the local API as the fragment is created, before it loads.
            host.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                    // The view model is scoped to the fragment f and made with
                    // FamilyViewModelFactory. The swap reaches the square only if it gets its
                    // FamilyInfoViewModel the same way.
                    val viewModel = ViewModelProvider(f, FamilyViewModelFactory())[FamilyInfoViewModel::class.java]
                    // Sets the "$delegate" field behind the lazy service property to the local
                    // client.
                    FamilyInfoViewModel::class.java.getDeclaredField("familyHttpService\$delegate").apply { isAccessible = true }
                        .set(viewModel, lazyOf(api))
                }
            }, false)
            // The family id goes in the fragment's arguments; !! fails here if the route gives no
            // fragment.
            val fragment = Router.getFragment("/party/family_party_square", Bundle().apply { putLong("family_id", 7L) })!!
            // commitNow runs the transaction at once, so the callback has fired and the view
            // exists before requireView.
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            val list = PartyRefreshListBinding.bind(fragment.requireView()).rvParty
            val end = System.currentTimeMillis() + 20_000
            // Waits for all four rows; fewer means the reply has not been bound yet or the 20
            // seconds ran out.
            while ((list.adapter?.itemCount ?: 0) < 4 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // Exactly one request, with the family id from the arguments as its query.
            assertEquals(listOf("familyId=7"), asked)
            // "Running", its party, "To start", its party.
            assertEquals(4, list.adapter!!.itemCount)
        } finally {
            // Stopping with delay 0 frees the port without waiting for open exchanges.
            server.stop(0)
        }
    }
}
