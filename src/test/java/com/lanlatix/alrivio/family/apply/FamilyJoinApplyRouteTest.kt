/*
 * Tests the family join apply route from route to row. A JDK HttpServer on a free port answers two
 * family endpoints with a {"code":0,"data":...} body and records every request body. A Retrofit
 * FamilyApi pointed at it is placed into the shared FamilyManager and into the page's view model
 * through their lazy delegate fields. The route's intent is replayed into a Robolectric activity;
 * the test waits for the list, agrees the first row, then checks the sent review and the row's
 * status. The manager's service is restored and the server stopped in finally.
 */
package com.lanlatix.alrivio.family.apply

import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.family2.FamilyViewModelFactory
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.lanlatix.alrivio.family.manager.FamilyManager
import com.lanlatix.alrivio.family.manager.familyManager
import com.lanlatix.alrivio.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.alrivio.module.family.data.FamilyApplyStatus
import com.lanlatix.frame.router.Router
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import family.api.FamilyApi
import family.binding.ActivityFamilyJoinApplyBinding
import friend.family.FamilyApplyRecord
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import java.net.InetSocketAddress

/** `/family/join_apply` (the family news row in messages), the family API answered by a local server. */
@RunWith(RobolectricTestRunner::class)
class FamilyJoinApplyRouteTest {

    @Test
    fun `the join applications are listed and agreeing sends the review and marks it passed`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        val posted = mutableListOf<String>()
        // Port 0 lets the system choose a free port, read back later from server.address.port.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // Every request body is appended to posted, so posted.last() is the body of the most
        // recent call.
        fun answer(path: String, data: String) = server.createContext(path) { exchange ->
            posted += exchange.requestBody.readBytes().decodeToString()
            val body = """{"code":0,"data":$data}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // Two pending applications, ids 3 and 4, both with status 0.
        answer("/family/getApplyJoinFamilyRecords", """{"records":[{"id":3,"uid":11,"status":0},{"id":4,"uid":12,"status":0}]}""")
        answer("/family/adminReview", "{}")
        server.start()
        val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
            .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(FamilyApi::class.java)
        // "familyHttpService$delegate" is the backing field Kotlin makes for a by-lazy property;
        // setting lazyOf(api) makes the property return the local api.
        val managerApi = FamilyManager::class.java.getDeclaredField("familyHttpService\$delegate").apply { isAccessible = true }
        val original = managerApi.get(familyManager)
        try {
            managerApi.set(familyManager, lazyOf(api))
            Router.build(app, "/family/join_apply").start()
            // nextStartedActivity is the intent the Router started, so the activity gets the
            // route's extras.
            val controller = Robolectric.buildActivity(FamilyJoinApplyActivity::class.java, shadowOf(app).nextStartedActivity)
            // Fetched before setup(): ViewModelProvider keys by class, so a lookup of the same
            // class on the same activity during setup returns this instance with the local api
            // already set.
            val viewModel = ViewModelProvider(controller.get(), FamilyViewModelFactory())[FamilyManageViewModel::class.java]
            FamilyManageViewModel::class.java.getDeclaredField("familyApi\$delegate").apply { isAccessible = true }.set(viewModel, lazyOf(api))
            val activity = controller.setup().get()
            val binding = ActivityFamilyJoinApplyBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            // Idles the main looper for up to 20 s; on timeout it returns quietly and the
            // assertion after it reports the failure.
            fun waitFor(done: () -> Boolean) {
                val end = System.currentTimeMillis() + 20_000
                while (!done() && System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                }
            }
            waitFor { (binding.list.adapter?.itemCount ?: 0) == 2 }
            assertEquals(2, binding.list.adapter!!.itemCount)

            // What the first row's agree button reports.
            val first = binding.list.adapter!!.let { (it as com.drakeet.multitype.MultiTypeAdapter).items[0] as FamilyApplyRecord }
            activity.onAgreeFamilyJoinApplyClick(first)
            waitFor { first.status == FamilyApplyStatus.PASSED.status }
            // The first record's id 3 is sent as requestId; the assertion checks the whole body
            // text.
            assertEquals("""{"requestId":3,"op":1}""", posted.last())
            assertEquals(FamilyApplyStatus.PASSED.status, first.status)
        } finally {
            // The shared manager outlives this test, so its own service goes back even when an
            // assertion fails.
            managerApi.set(familyManager, original)
            server.stop(0)
        }
    }
}
