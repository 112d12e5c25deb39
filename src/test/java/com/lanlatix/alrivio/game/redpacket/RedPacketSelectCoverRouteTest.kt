/*
 * Robolectric tests for the red packet cover picker. The first test serves the store's goods
 * endpoints from a local HTTP server and points storeManager's lazy storeHttpService at it. It
 * then opens the picker through JobRoutes and checks the pages, the preselected cover and the
 * result of choosing the default one. The second adds a CustomPacketCoverFragment to a JobRoutes
 * host and reads the days-left text. In both, idleUntil pumps the main looper, woken by the
 * semaphore that the server handler releases after each response.
 */
package com.lanlatix.alrivio.game.redpacket

import android.app.Activity
import android.os.Looper
import androidx.core.content.IntentCompat
import com.google.gson.Gson
import com.lanlatix.alrivio.JobRoutes
import app.game.binding.RedPacketItemBinding
import com.lanlatix.alrivio.game.redpacket.data.RedPacketCoverItemData
import com.lanlatix.alrivio.game.redpacket.view.CustomPacketCoverFragment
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
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RedPacketSelectCoverRouteTest {

    @Test
    fun `the cover page lists the default and the store covers on the one in use, and choosing the default releases it`() {
        // The app's server is not here: a local store sells two covers, the user has the second in use.
        val asked = CopyOnWriteArrayList<String>()
        val answered = Semaphore(0)
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // One context serves every path under /goods/. Paths matching neither suffix, such as the
        // use call, get null data with code 0.
        server.createContext("/goods/") { exchange ->
            asked += exchange.requestURI.path
            val data = when {
                exchange.requestURI.path.endsWith("getGoodsList") ->
                    """[{"id":11,"goodsType":5,"name":"Gold","resUrl":"g.png"},{"id":12,"goodsType":5,"name":"Jade","resUrl":"j.png"}]"""
                // The user owns only goods 12 (Jade), with status 1; the picker treats that as the
                // cover in use.
                exchange.requestURI.path.endsWith("queryUserGoodsList") ->
                    """{"goodsMap":{"5":[{"goodsId":12,"goodsType":5,"goodsName":"Jade","status":1,"expireTime":0,"uid":1,""" +
                        """"previewUrl":"","url":"","dynamicResourceUrl":"","scaleRatio":1,"coverUrl":""}]}}"""
                else -> "null"
            }
            val body = """{"code":0,"data":$data}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
            answered.release()
        }
        server.start()
        // Swaps the store API by the same `$delegate` field trick, and puts the original back in
        // finally along with stopping the server.
        val field = StoreManager::class.java.getDeclaredField("storeHttpService\$delegate").apply { isAccessible = true }
        val original = field.get(storeManager)
        try {
            field.set(storeManager, lazyOf(Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
                .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(StoreService::class.java)))
            val page = JobRoutes.open("/game/red_packet_select_cover", RedPacketSelectCoverActivity::class.java)
            val binding = page.binding
            // Three pages: the default cover first, then Gold and Jade from getGoodsList.
            idleUntil(answered) { binding.viewPager.adapter?.itemCount == 3 }
            assertEquals(3, binding.viewPager.adapter?.itemCount)
            // The cover in use (Jade, the second in the store) is shown, after the default one.
            assertEquals(2, binding.viewPager.currentItem)
            // Page index 2 is Jade (0 default, 1 Gold), so the use button is shown for the owned
            // cover.
            assertTrue(binding.useCoverButton.isShown)

            // false skips the scroll animation, so the current item is 0 before the click.
            binding.viewPager.setCurrentItem(0, false)
            binding.useCoverButton.performClick()
            idleUntil(answered) { page.isFinishing }
            // Choosing the default sends a use request for goods 12, the cover that was in use,
            // rather than for a store item.
            assertTrue("/goods/use/12/0" in asked)
            assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
            // The activity returns the DefaultRedPacketCoverItemData object under
            // KEY_SELECT_RESULT.
            assertEquals(RedPacketCoverItemData.DefaultRedPacketCoverItemData, IntentCompat.getParcelableExtra(
                shadowOf(page).resultIntent, RedPacketSelectCoverActivity.KEY_SELECT_RESULT, RedPacketCoverItemData::class.java))
        } finally {
            field.set(storeManager, original)
            server.stop(0)
        }
    }

    @Test
    fun `an owned cover's page shows the days left on it`() {
        val host = JobRoutes.host()
        val page = CustomPacketCoverFragment.newInstance(
            RedPacketCoverItemData.CustomRedPacketCoverItemData(12, "Jade", "", "", "", 7 * 86400L, enable = true))
        // commitNow attaches the fragment synchronously, so its view exists after the idle that
        // follows.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("7 days", RedPacketItemBinding.bind(page.requireView()).tvLastTime.text.toString())
    }

    private fun idleUntil(answered: Semaphore, done: () -> Boolean) {
        // Gives up after 20 seconds without failing; the assertions after each call report a miss.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            answered.tryAcquire(20, TimeUnit.MILLISECONDS)
        }
    }
}
