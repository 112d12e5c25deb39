/*
 * Buys a car from the store against a local HTTP server and checks the purchase request and the
 * success dialog. The store and wallet managers' lazily made HTTP services are swapped for
 * Retrofit services on that server and restored in the finally block. The wallet holds 500 coins
 * and the only car costs 300. The test opens the store, waits for the car, taps buy and confirms.
 * It then waits for the success dialog and checks that the buy request named the car's id.
 */
package com.lanlatix.alrivio.store

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.GoodItemBinding
import com.google.gson.Gson
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.store.dialog.BuySuccessDialog
import com.lanlatix.alrivio.store.manager.StoreManager
import com.lanlatix.alrivio.store.manager.storeManager
import com.lanlatix.alrivio.wallet.manager.WalletManager
import com.lanlatix.alrivio.wallet.manager.walletManager
import com.lanlatix.frame.commonui.widget.CommonDialog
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
import walletapi.WalletHttpService
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class StoreBuyTest {

    /**
     * Spins the main looper, yielding between passes, until the condition holds or 10 seconds
     * pass; it returns silently on timeout, so the callers assert afterwards.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.yield()
        }
    }

    @Test
    fun `buying a car with enough coins buys it on the server and shows the purchase's success`() {
        // The app's server is not here: a local server answers the wallet, the cars and the purchase.
        var bought = ""
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // The JDK server matches each request to the context with the longest matching path
        // prefix, so a path registered here also serves paths that extend it.
        fun answer(path: String, json: String) = server.createContext(path) { exchange ->
            if (path.startsWith("/goods/buy")) bought = exchange.requestURI.path
            val body = json.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // The catch-all root context answers any other request with code 1.
        answer("/", """{"code":1,"message":"not served"}""")
        // One balance of 500 with currency code 0.
        answer("/wallet/currency", """{"code":0,"data":{"user_id":0,"balances":[{"code":0,"balance":500}]}}""")
        // One car, id 31, priced at 300 gold coins, which the 500 in the wallet covers.
        answer("/goods/getGoodsList", """{"code":0,"data":[{"id":31,"goodsType":2,"goldCoins":300,"name":"Comet","validPeriod":7}]}""")
        // Registered with a trailing slash, so the purchase of car 31 at /goods/buy/31 lands here.
        answer("/goods/buy/", """{"code":0}""")
        server.start()
        val retrofit = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
            .addConverterFactory(ProtocolConverterFactory.create(Gson())).build()
        val storeField = StoreManager::class.java.getDeclaredField("storeHttpService\$delegate").apply { isAccessible = true }
        val walletField = WalletManager::class.java.getDeclaredField("walletHttpService\$delegate").apply { isAccessible = true }
        // Both originals are kept so the app-wide managers can be put back in the finally block.
        val realStore = storeField.get(storeManager)
        val realWallet = walletField.get(walletManager)
        storeField.set(storeManager, lazyOf(retrofit.create(StoreService::class.java)))
        walletField.set(walletManager, lazyOf(retrofit.create(WalletHttpService::class.java)))
        try {
            // The store fetches the wallet as it opens; its first page lists the cars.
            val store = JobRoutes.open("/store", StoreActivity::class.java)
            // Takes the first resumed TypeStoreFragment; the next line requires exactly one
            // resumed goods page, the cars.
            val typeStore = store.supportFragmentManager.fragments.filterIsInstance<TypeStoreFragment>().first { it.isResumed }
            val cars = typeStore.childFragmentManager.fragments.filterIsInstance<StoreFragment>().single { it.isResumed }
            val list = cars.requireView().findViewById<RecyclerView>(R.id.good_list)
            // Waits for the car list to load through the local server.
            idleUntil { list.adapter!!.itemCount == 1 }
            // Lays the list out full screen so it creates the child row that the buy button is
            // read from.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            GoodItemBinding.bind(list.getChildAt(0)).btnBuy.performClick()
            shadowOf(Looper.getMainLooper()).idle()

            // The cast fails if the buy tap did not add a confirm dialog under this tag.
            val confirm = cars.childFragmentManager.findFragmentByTag("ConfirmBuyDialog") as CommonDialog
            confirm.requireView().findViewById<View>(com.lanlatix.frame.commonui.R.id.tv_confirm).performClick()
            idleUntil { cars.childFragmentManager.fragments.any { it is BuySuccessDialog } }
            // The car's id, 31, is the last path segment of the purchase request.
            assertEquals("/goods/buy/31", bought)
            assertTrue(cars.childFragmentManager.fragments.any { it is BuySuccessDialog })
        } finally {
            // Put back even when an assertion fails, before the server is stopped.
            storeField.set(storeManager, realStore)
            walletField.set(walletManager, realWallet)
            server.stop(0)
        }
    }
}
