/*
 * Opens the my-contribution-score page through its router path and checks that its daily points
 * list fills from an HTTP reply. A JDK HttpServer on a free local port answers the daily points
 * path with two day entries. A Retrofit FamilyApi pointed at that server is put into the season
 * view model's lazy delegate field by reflection, and this happens before the activity's setup
 * runs, so the page's fetch reaches the local server. The main looper is then pumped until the
 * list has items or twenty seconds pass, and the server is stopped in a finally block whatever the
 * outcome.
 */
package com.lanlatix.alrivio.family.score

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.family2.FamilyViewModelFactory
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.lanlatix.alrivio.family.viewmodel.season.FamilySeasonViewModel
import com.lanlatix.frame.router.Router
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import family.api.FamilyApi
import family.binding.ActivityMyContributeScoreBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import java.net.InetSocketAddress

/** `/family/my_contribute_score` (the family home's score entry), its API answered by a local server. */
@RunWith(RobolectricTestRunner::class)
class FamilyMyContributeScoreRouteTest {

    @Test
    fun `my contribution score page lists my daily scores`() {
        val app = RuntimeEnvironment.getApplication()
        // Done by hand before the route starts any activity.
        FirebaseApp.initializeApp(app)
        // Port 0 lets the system pick a free port, which is read back through server.address.port
        // for the base URL; a backlog of 0 takes the system default.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/family/getUserFamilyDailyPoints") { exchange ->
            val body = """{"code":0,"data":[{"date":"2026-12-01","scoreMap":{"1":20,"2":5}},
                {"date":"2026-12-02","scoreMap":{"1":10}}]}""".toByteArray()
            // The declared length is the byte count of the encoded body, so it matches what is
            // written below.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
                .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(FamilyApi::class.java)
            Router.build(app, "/family/my_contribute_score").start()
            // Router.start launches through the application, so the intent it fired is taken from
            // the shadow application and used to build the activity with its extras.
            val controller = Robolectric.buildActivity(FamilyMyContributeScoreActivity::class.java, shadowOf(app).nextStartedActivity)
            // Fetched from the activity's store before setup, so the API swap below is in place
            // before onCreate can start the fetch; it reaches the page only if the page asks the
            // same store for the same class.
            val viewModel = ViewModelProvider(controller.get(), FamilyViewModelFactory())[FamilySeasonViewModel::class.java]
            // A Kotlin `by lazy` property keeps its Lazy in a field with the $delegate suffix;
            // replacing it with lazyOf(api) makes every later read return the local-server API.
            FamilySeasonViewModel::class.java.getDeclaredField("familyHttpService\$delegate")
                .apply { isAccessible = true }.set(viewModel, lazyOf(api))
            val activity = controller.setup().get()
            val binding = ActivityMyContributeScoreBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            val end = System.currentTimeMillis() + 20_000
            // Each pass runs the main looper's queued tasks, then sleeps 20 ms so the HTTP thread
            // can answer; the loop ends on the first item or after 20 s.
            while ((binding.scoreList.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // The reply holds two day entries, so two rows are expected, with the list shown and
            // the empty view gone.
            assertEquals(2, binding.scoreList.adapter!!.itemCount)
            assertEquals(View.VISIBLE, binding.scoreList.visibility)
            assertEquals(View.GONE, binding.emptyView.visibility)
        } finally {
            // A delay of 0 closes the server at once without waiting for open exchanges.
            server.stop(0)
        }
    }
}
