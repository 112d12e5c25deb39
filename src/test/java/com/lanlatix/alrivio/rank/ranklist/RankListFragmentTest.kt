/*
 * Three tests of the rank board. The first two put RankListFragment and
 * BillionaireRankListFragment in a host activity, with a JDK HttpServer answering /rankboard/get.
 * A fragment lifecycle callback injects a Retrofit StoreApi into each fragment's
 * RankListViewModel. Each test then polls until the views fill. The third test drives
 * RankListViewModel directly with LocalApi stubs: a failed reload keeps the last board marked not
 * enabled, and a "null" reply empties the board. Each test overrides the profile service to name
 * uid n "User n" and restores it in finally.
 */
package com.lanlatix.alrivio.rank.ranklist

import com.lanlatix.alrivio.testService
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.rank.binding.RankFragmentBinding
import app.store.api.StoreApi
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.UserAttr
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.rank.ranklist.viewmodel.RankListViewModel
import com.lanlatix.frame.base.Resource
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import rank.RankListResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rank2.RankViewModelFactory
import retrofit2.Retrofit
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class RankListFragmentTest {

    @Test
    fun `a country board puts the first three in the header, the rest in the list and the user's own place below`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // The app's server is not here: a local server answers the board.
        var asked = ""
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/rankboard/get") { exchange ->
            asked = exchange.requestBody.readBytes().decodeToString()
            // Five entries, uids 1 to 5, with scores 1000 - uid: 999, 998, 997, 996, 995.
            val entries = (1..5).joinToString(",") { """{"uid":$it,"score":${1000 - it},"roomId":0}""" }
            // The user's own entry is uid 2, the second place on the board.
            val body = """{"code":0,"data":{"boardInfo":{"range":1,"type":1,"time":2},"boardRankInfos":[$entries],
                "userRankInfo":{"uid":2},"scoreType":1,"endTime":0}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
            .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(StoreApi::class.java)
        // Profiles and the rooms the users sit in (user 1 in room 7) come from the profile service.
        val inert = ProfileModule.createService()
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            override suspend fun fetchUserInfos(uids: Set<Long>, refresh: Boolean, attrs: Set<UserAttr>?) =
                Resource.Success(uids.associateWith { UserInfo.createCacheBean(it, "User $it") })
            // Only uid 1 maps to a room (7), so only the first podium place should show the live
            // mark.
            override suspend fun fetchUserScores(uids: Set<Long>) = Resource.Success(mapOf(1L to 7L))
        }
        try {
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            // onFragmentCreated runs after the fragment's onCreate and before its view is created.
            // The false argument limits the callback to fragments added directly to the host's
            // manager.
            host.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: android.os.Bundle?) {
                    // The same owner and view model class give the fragment's own instance, so the
                    // fragment's view model is the one patched.
                    val viewModel = ViewModelProvider(f, RankViewModelFactory())[RankListViewModel::class.java]
                    RankListViewModel::class.java.getDeclaredField("rankHttpService\$delegate")
                        .apply { isAccessible = true }.set(viewModel, lazyOf(api))
                }
            }, false)
            // The gift board (type 1) of the month (time 2) in the user's country (area 1), as RankActivity makes it.
            val page = RankListFragment.newInstance(2, 1, 1)
            // commitNow runs the transaction synchronously, so requireView works on the next line.
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
            val binding = RankFragmentBinding.bind(page.requireView())
            // The board reply and profile lookups finish off the main thread. The loop idles the
            // main looper and sleeps, for up to 20 seconds, until the own-place rank text is
            // filled.
            val end = System.currentTimeMillis() + 20_000
            while (binding.rank.text.isNullOrEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // The captured body is the failure message, so a mismatch shows what was actually
            // sent.
            assertTrue(asked, asked.contains(""""boardInfo":{"range":1,"type":1,"time":2}"""))
            assertEquals(listOf("User 1", "User 2", "User 3"),
                with(binding.topThree) { listOf(tvNickname1, tvNickname2, tvNickname3).map { it.text.toString() } })
            // The first place is uid 1 with score 1000 - 1 = 999.
            assertEquals("999", binding.topThree.tvValue1.text.toString())
            assertEquals(View.VISIBLE, binding.topThree.liveMark1.visibility)
            assertEquals(View.GONE, binding.topThree.liveMark2.visibility)
            // Five entries minus the three on the podium leaves two list rows.
            assertEquals(2, binding.rankList.adapter!!.itemCount)
            // The user is second on the board.
            assertEquals("02", binding.rank.text.toString())
            assertEquals("User 2", binding.tvNickname.text.toString())
        } finally {
            ProfileModule.testService = inert
            server.stop(0)
        }
    }

    @Test
    fun `the billionaire board's podium shows each entry's score`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/rankboard/get") { exchange ->
            val entries = (1..3).joinToString(",") { """{"uid":$it,"score":${1000 - it},"roomId":0}""" }
            val body = """{"code":0,"data":{"boardInfo":{"range":0,"type":8,"time":0},"boardRankInfos":[$entries],
                "userRankInfo":{"uid":2},"scoreType":1,"endTime":0}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
            .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(StoreApi::class.java)
        val inert = ProfileModule.createService()
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            override suspend fun fetchUserInfos(uids: Set<Long>, refresh: Boolean, attrs: Set<UserAttr>?) =
                Resource.Success(uids.associateWith { UserInfo.createCacheBean(it, "User $it") })
        }
        try {
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            host.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: android.os.Bundle?) {
                    val viewModel = ViewModelProvider(f, RankViewModelFactory())[RankListViewModel::class.java]
                    RankListViewModel::class.java.getDeclaredField("rankHttpService\$delegate")
                        .apply { isAccessible = true }.set(viewModel, lazyOf(api))
                }
            }, false)
            // The daily billionaire board (type 8), as RankActivity makes it.
            val page = BillionaireRankListFragment.newInstance(0, 8, 0)
            // commitNow makes the view available for binding straight away.
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
            val binding = RankFragmentBinding.bind(page.requireView())
            val end = System.currentTimeMillis() + 20_000
            // This test waits on the own-place value text instead of the rank text, again for at
            // most 20 seconds.
            while (binding.value.text.isNullOrEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // Each podium slot shows its entry's score, in board order.
            assertEquals(listOf("999", "998", "997"), with(binding.billionaireTopThree) {
                listOf(tvValue1, tvValue2, tvValue3).map { it.text.toString() } })
        } finally {
            ProfileModule.testService = inert
            server.stop(0)
        }
    }

    @Test
    fun `a board reload that fails keeps the last board, marked not enabled, and a reply without a board empties it`() {
        val inert = ProfileModule.createService()
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            override suspend fun fetchUserInfos(uids: Set<Long>, refresh: Boolean, attrs: Set<UserAttr>?) =
                Resource.Success(uids.associateWith { UserInfo.createCacheBean(it, "User $it") })
        }
        try {
            // The view model is built directly, so no fragment or view takes part.
            val viewModel = RankListViewModel()
            val api = RankListViewModel::class.java.getDeclaredField("rankHttpService\$delegate").apply { isAccessible = true }
            // The board as the server answers it (in-process; no reply is a failed request).
            fun load(reply: String?): RankListResult {
                val before = viewModel.rankListLiveData.value
                // With a null reply, listOfNotNull gives an empty map, so the stub answers
                // getRankBoard with no reply.
                api.set(viewModel, lazyOf(LocalApi.of(StoreApi::class.java, listOfNotNull(reply?.let { "getRankBoard" to it }).toMap())))
                viewModel.loadRankList(2, 1, 2, 0L, null)
                LocalApi.idleUntil { viewModel.rankListLiveData.value !== before }
                return viewModel.rankListLiveData.value!!
            }
            val board = load("""{"boardInfo":{"range":2,"type":1,"time":2},"boardRankInfos":[{"uid":1},{"uid":2}],"scoreType":1,"endTime":0}""")
            // The entries carry no rank, yet ranks 1 and 2 come back in list order.
            assertEquals(listOf(1, 2), board.rankList.map { it.rank })

            val failed = load(null)
            // The failed reload still lists uids 1 and 2 from the board loaded before it.
            assertEquals(listOf(1L, 2L), failed.rankList.map { it.uid })
            assertFalse(failed.isEnabled)

            // The literal "null" is a reply with no board, unlike the missing reply above.
            val empty = load("null")
            assertTrue(empty.rankList.isEmpty())
            assertTrue(empty.isEnabled)
        } finally {
            // Restoring the inert service keeps the "User n" names from reaching later tests.
            ProfileModule.testService = inert
        }
    }
}
