/*
 * Opens the search page through its "/search" route and checks three things. A query of two ids
 * split by a semicolon must reach the id search as repeated ids parameters. The user and the room
 * returned must be listed by name. The query must be stored as search history. A local HttpServer
 * on a free port answers /user/getRoomUserInfo, the profile service is a delegate that fixes the
 * signed-in user, and the view model's lazy search service is swapped by reflection for a Retrofit
 * API on that server.
 */
package com.lanlatix.alrivio.search

import com.lanlatix.alrivio.testService
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.search.datasource.local.SearchHistoryLocalService
import com.lanlatix.alrivio.search.viewmodel.SearchViewModel
import com.lanlatix.frame.router.Router
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import module.search.api.RoomUserInfoApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import search.SearchPageBinding2
import java.net.InetSocketAddress
import java.net.URLDecoder

@RunWith(RobolectricTestRunner::class)
class SearchRouteTest {

    /**
     * Gives up quietly after 20 seconds; the assertions after each wait then fail with their own
     * message.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun `the search route sends the typed ids to the id search and lists the user and room found`() {
        // The app's server is not here: a local server answers the id search.
        var askedIds: String? = null
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/user/getRoomUserInfo") { exchange ->
            askedIds = URLDecoder.decode(exchange.requestURI.rawQuery, "UTF-8")
            // One entry carries userInfo for uid 2001 and the other has uid 0 with roomInfo for
            // room 555. The list must show both, the user first.
            val body = """{"code":0,"data":[
                {"uid":2001,"userInfo":{"uid":2001,"sid":2001,"name":"Mia","url":"","birthday":0}},
                {"uid":0,"roomInfo":{"roomId":555,"name":"Tea room","picUrl":""}}]}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val app = RuntimeEnvironment.getApplication()
        // BaseActivity logs to Crashlytics.
        FirebaseApp.initializeApp(app)
        val inert = ProfileModule.createService()
        // Only getService and getSelfUserId are overridden; every other call goes to the real
        // service.
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            override fun getSelfUserId(): Long = 1001L
        }
        try {
            // As the room list's search button opens it.
            Router.build(app, "/search").start()
            // Under Robolectric, the route start only records the intent. The activity is then
            // built from that intent, so it gets the route's extras.
            val intent = shadowOf(app).nextStartedActivity
            val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
            // The page's view model, its search API built as the network service builds it, on the local server.
            val viewModel = ViewModelProvider(activity)[SearchViewModel::class.java]
            val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
                .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(RoomUserInfoApi::class.java)
            // Must be set before the search click, or the lazy would create its own service on
            // first use.
            SearchViewModel::class.java.getDeclaredField("searchService\$delegate").apply { isAccessible = true }.set(viewModel, lazyOf(api))
            val page = SearchPageBinding2.bind(activity.findViewById(R.id.search_layout))

            page.etSearch.setText("2001;555")
            // The search button is enabled once there is typed text.
            assertTrue(page.btnSearch.isEnabled)
            page.btnSearch.performClick()
            // Two rows are awaited: one for the user and one for the room.
            await { (page.rvSearch.adapter?.itemCount ?: 0) == 2 }

            assertEquals("ids=2001&ids=555", askedIds)
            // Measuring and laying out the list creates the row views that getChildAt reads.
            page.rvSearch.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            page.rvSearch.layout(0, 0, 1080, 1920)
            // Reads each laid-out row's name view in adapter order.
            val names = (0 until page.rvSearch.childCount).map { page.rvSearch.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() }
            assertEquals(listOf("Mia", "Tea room"), names)
            // The query is kept as the newest history word.
            assertEquals("2001;555", SearchHistoryLocalService.searchHistoryRecords)
        } finally {
            // Restored so later tests in the same JVM see the real profile service.
            ProfileModule.testService = inert
            server.stop(0)
        }
    }
}
