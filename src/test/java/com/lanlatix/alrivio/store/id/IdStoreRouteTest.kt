/*
 * Opens the store on its ID page against a local HTTP server that answers the user's own ID and
 * the ID prices. The store manager's lazily made HTTP service is swapped for a Retrofit service on
 * that server and restored afterwards. The test waits for the user's ID to be drawn, then taps its
 * renew button and expects the ID purchase to open inside the page.
 */
package com.lanlatix.alrivio.store.id

import android.os.Looper
import android.view.View
import app.viewbinding.ScrollGoodBinding
import com.google.gson.Gson
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.store.StoreActivity
import com.lanlatix.alrivio.store.TypeStoreFragment
import com.lanlatix.alrivio.store.manager.StoreManager
import com.lanlatix.alrivio.store.manager.storeManager
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import store.StoreService
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class IdStoreRouteTest {

    @Test
    fun `the store's ID page shows the user's ID, whose renew button opens the ID purchase`() {
        // The app's server is not here: a local server answers the user's ID and its prices.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // The JDK server sends each request to the context with the longest matching path prefix.
        fun answer(path: String, json: String) = server.createContext(path) { exchange ->
            val body = json.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // The goods lists of the other pages: not served.
        answer("/", """{"code":1,"message":"not served"}""")
        // The user owns ID 8888 with expire 0.
        answer("/goods/getUserGoodIdInfo", """{"code":0,"data":{"goodId":8888,"uid":1,"expire":0}}""")
        // A single price whose duration of 2592000000 ms is thirty days.
        answer("/goods/getGoodIdInfo", """{"code":0,"data":{"goodId":8888,"prices":[{"discountId":1,"price":100,"duration":2592000000,"discount":100}]}}""")
        server.start()
        val field = StoreManager::class.java.getDeclaredField("storeHttpService\$delegate").apply { isAccessible = true }
        // Kept so the finally block can put the app-wide store manager's service back.
        val real = field.get(storeManager)
        field.set(storeManager, lazyOf(Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
            .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(StoreService::class.java)))
        try {
            // As the profile's custom-ID renew reminder opens the store: on its fourth page, the IDs.
            val store = JobRoutes.open("/store", StoreActivity::class.java) { withInt("extra_index", 3) }
            val typeStore = store.supportFragmentManager.fragments.filterIsInstance<TypeStoreFragment>().first { it.isResumed }
            // The pager moved to the ID page, which is the one shown.
            val page = typeStore.childFragmentManager.fragments.filterIsInstance<IdStoreFragment>().single()
            assertTrue(page.isResumed)
            val binding = ScrollGoodBinding.bind(page.requireView())
            // The customize section is checked before any server answer is awaited.
            assertEquals(View.VISIBLE, binding.layoutIdCustomize.root.visibility)
            val end = System.currentTimeMillis() + 10_000
            // Spins the main looper, yielding between passes, until the ID text is filled or 10
            // seconds pass.
            while (binding.layoutMyGoodId.idInfoLayout.goodId.text.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.yield()
            }
            assertEquals("8888", binding.layoutMyGoodId.idInfoLayout.goodId.text.toString())
            assertEquals(View.VISIBLE, binding.layoutMyGoodId.root.visibility)

            binding.layoutMyGoodId.idInfoLayout.btn.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The purchase opens as the only child fragment of the ID page itself.
            assertTrue(page.childFragmentManager.fragments.single() is IdBuyFragment)
        } finally {
            // Restored even if an assertion fails, then the server is stopped.
            field.set(storeManager, real)
            server.stop(0)
        }
    }
}
