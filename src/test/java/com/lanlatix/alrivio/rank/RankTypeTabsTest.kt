/*
 * Two tests of how a cached global config changes the rank screen's type tabs. The first test
 * starts a JDK HttpServer on a free port that answers /config/getGlobalConfig with one entry
 * listing EG and SA as regions. It points GlobalConfigManager's private request function at a
 * Retrofit GlobalConfigApi for that server and gives the self user region EG. After one fetch it
 * expects five type tabs, with the billionaire and couple pages at positions 3 and 4. The second
 * test clears the cache and expects four tabs. Both tests clear the cache, so neither result
 * depends on the order the tests run in.
 */
package com.lanlatix.alrivio.rank

import com.lanlatix.alrivio.testService
import android.os.Looper
import android.view.ViewGroup
import app.rank.binding.ActivityRankBinding
import com.google.gson.Gson
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.config.GlobalConfigApi
import com.lanlatix.alrivio.config.GlobalConfigManager
import com.lanlatix.alrivio.config.GetGlobalConfigReq
import com.lanlatix.alrivio.config.globalConfigManager
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.rank.ranklist.BillionaireRankListFragment
import com.lanlatix.alrivio.rank.ranklist.cp.CoupleRankListFragment
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class RankTypeTabsTest {

    @Test
    fun `with the billionaire regions served, the rank screen offers the billionaire and couple boards`() {
        // The app's server is not here: a local server answers the global configs, the billionaire board's regions among them.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/config/getGlobalConfig") { exchange ->
            val body = """{"code":0,"data":{"configs":{"62":["[\"EG\",\"SA\"]"]},"seqid":1}}""".toByteArray()
            // The content length matches the body exactly. Closing the response stream through use
            // completes the exchange.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // ProtocolConverterFactory wraps Gson to turn the code/data reply into the API's result
        // type.
        val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
            .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(GlobalConfigApi::class.java)
        val request = GlobalConfigManager::class.java.getDeclaredField("request").apply { isAccessible = true }
        val realRequest = request.get(globalConfigManager)
        // The requested config types are passed through unchanged, so whatever types
        // fetchGlobalConfig asks for are sent to the local server.
        val served: suspend (List<Int>) -> Any = { types -> api.getGlobalConfig(GetGlobalConfigReq(types)) }
        // The field is set by reflection, so the compiler does not check that this lambda matches
        // the field's declared type.
        request.set(globalConfigManager, served)
        val inert = ProfileModule.createService()
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            // EG is one of the served regions, so the self user should be offered the billionaire
            // board.
            override fun getSelfUserInfo() = UserInfo.createCacheBean(1L, "Me").apply { region = "EG" }
        }
        try {
            // The app's config fetch at start.
            runBlocking { globalConfigManager.fetchGlobalConfig() }
            val rank = JobRoutes.open("/rank", RankActivity::class.java)
            val binding = ActivityRankBinding.bind(rank.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
            // Party, gifters, stars, billionaires, couples.
            assertEquals(5, binding.typeTabLayout.tabCount)

            // Selecting a tab and idling lets the pager create and resume that page.
            binding.typeTabLayout.getTabAt(3)!!.select()
            shadowOf(Looper.getMainLooper()).idle()
            // Only resumed fragments are checked, which tells the selected page apart from any
            // other pages the fragment manager still holds.
            assertTrue(rank.supportFragmentManager.fragments.filter { it.isResumed }.any { it is BillionaireRankListFragment })

            binding.typeTabLayout.getTabAt(4)!!.select()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(rank.supportFragmentManager.fragments.filter { it.isResumed }.any { it is CoupleRankListFragment })
        } finally {
            ProfileModule.testService = inert
            request.set(globalConfigManager, realRequest)
            // Clearing the cache keeps the served regions from reaching the next test.
            globalConfigManager.clear()
            // stop(0) closes the server without waiting for open exchanges.
            server.stop(0)
        }
    }

    @Test
    fun `with no billionaire regions cached, the rank screen still offers its four boards`() {
        // The cache is cleared first, so regions stored by an earlier test cannot add the
        // billionaire tab.
        globalConfigManager.clear()
        val rank = JobRoutes.open("/rank", RankActivity::class.java)
        val binding = ActivityRankBinding.bind(rank.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        // Party, gifters, stars, couples.
        assertEquals(4, binding.typeTabLayout.tabCount)
    }
}
