/*
 * Serves user/getCpRoomThemes from an in-process JDK HttpServer and checks the order of items in
 * the love house's theme panel. A Retrofit CpThemeApi built against the server's port with the
 * project's ProtocolConverterFactory is placed in the activity-scoped TorlaVelThemeViewModel
 * before the panel is shown. Because the response travels over a real local socket, the test polls
 * the panel's list adapter, draining the main looper, until it holds three items or 20 seconds
 * pass. It expects the add tile first, then the theme ids in the order the server sent them.
 */
package com.lanlatix.alrivio.couple.fragment

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.alrivio.couple.viewmodel.TorlaVelThemeViewModel
import com.lanlatix.alrivio.module.couple.data.ThemeInfo
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import couple.api.CpThemeApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import theme.AddThemeItem
import java.net.InetSocketAddress

/** The love house's dressing panel (the top bar's dress icon): the add tile first, then the themes user/getCpRoomThemes lists. */
@RunWith(RobolectricTestRunner::class)
class TorlaVelThemePanelFragmentTest {
    /**
     * Port 0 lets the system choose a free port, and a backlog of 0 uses the system default; JUnit
     * builds a new instance for each test, so each test gets its own server.
     */
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)

    @After
    fun stop() = server.stop(0)

    @Test
    fun panelListsTheAddTileThenTheThemes() {
        // The body lists two themes, ids 1 then 2; the second has cpLevel 3, which matches
        // extra_cp_level below, and is flagged disable, yet the test still expects both to be
        // listed.
        server.createContext("/user/getCpRoomThemes") { exchange ->
            val body = """{"code":0,"data":[{"themeId":1,"themeImg":"a.png","cpLevel":1,"status":1},
                {"themeId":2,"themeImg":"b.png","cpLevel":3,"disable":true}]}""".toByteArray()
            // The length sent is the exact byte count, so the client reads the whole body; closing
            // the stream with use ends the exchange.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // Retrofit resolves relative paths against the base URL and requires it to end with a
        // slash.
        val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
            .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(CpThemeApi::class.java)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The view model is created in the activity's ViewModelStore before the panel exists, so
        // its service delegate is replaced before any request can be made.
        val viewModel = ViewModelProvider(activity, CoupleViewModelFactory())[TorlaVelThemeViewModel::class.java]
        TorlaVelThemeViewModel::class.java.getDeclaredField("torlaVelThemeHttpService\$delegate")
            .apply { isAccessible = true }.set(viewModel, lazyOf(api))

        TorlaVelThemePanelFragment().apply {
            arguments = Bundle().apply { putInt("extra_cp_level", 3); putInt("extra_cp_status", 1) }
        }.show(activity.supportFragmentManager, TorlaVelThemePanelFragment.TAG)
        shadowOf(Looper.getMainLooper()).idle()
        val panel = activity.supportFragmentManager.findFragmentByTag(TorlaVelThemePanelFragment.TAG)!!
        val list = panel.requireView().findViewById<RecyclerView>(com.lanlatix.alrivio.R.id.recycler_view)
        val adapter = list.adapter as MultiTypeListAdapter<*>
        // If the deadline passes, the loop ends and the assertEquals below reports the actual size
        // rather than hanging.
        val end = System.currentTimeMillis() + 20_000
        while (adapter.currentList.size < 3 && System.currentTimeMillis() < end) {
            // Draining delivers any result posted to the main thread, and the 20 ms sleep gives
            // the server and network threads time to run.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(3, adapter.currentList.size)
        assertTrue(adapter.currentList[0] is AddThemeItem)
        // drop(1) skips the add tile, and the ids are compared as Long values.
        assertEquals(listOf(1L, 2L), adapter.currentList.drop(1).map { (it as ThemeInfo).themeId })
    }
}
