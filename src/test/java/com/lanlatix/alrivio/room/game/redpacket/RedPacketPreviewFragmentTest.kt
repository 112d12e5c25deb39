/*
 * Tests the red packet rain's two dialogs. The preview test opens RedPacketPreviewFragment 8.5 s
 * before the rain starts and checks the sender's name and the seconds shown. It also checks that
 * the preview closes itself once fewer than five seconds are left. The rain test points the red
 * packet manager's Retrofit service at a local JDK HttpServer, opens a rain that has already
 * started and hits one packet. It then waits until the coins from the server's answer appear on
 * screen, and in finally restores the service and stops the server.
 */
package com.lanlatix.alrivio.room.game.redpacket

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lanlatix.alrivio.module.game.data.RedPacketRainInfo
import com.lanlatix.alrivio.room.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import com.google.gson.Gson
import com.lanlatix.alrivio.game.redpacket.manager.RedPacketManager
import com.lanlatix.alrivio.game.redpacket.manager.redPacketManager
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import org.junit.Assert.assertTrue
import databinding.FragmentRedPacketRainBinding
import redpacket.api.RedPacketApi
import retrofit2.Retrofit
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RedPacketPreviewFragmentTest {

    @Test
    fun `the preview names the sender, counts down the seconds and closes when five are left`() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // 8.5 s ahead, so the countdown reads 8s once the dialog opens. Four seconds later about
        // 4.5 s are left, fewer than five, so the preview must have closed.
        val start = System.currentTimeMillis() + 8_500
        // The rain ends 10 s after it starts.
        val info = RedPacketRainInfo("rp1", 9, "Sender", "", "", 0, start, start + 10_000, 100, 10)
        // As RedPacketRainEntryComp opens it for a rain that starts in more than five seconds.
        val preview = RedPacketPreviewFragment().apply {
            arguments = Bundle().apply { putParcelable("extra_new_red_packet_info", info) }
        }
        preview.show(host.supportFragmentManager)
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()

        val view = preview.requireView()
        assertEquals("Sender", view.findViewById<TextView>(R.id.tv_name).text.toString())
        // 8.5 s, less the few milliseconds spent opening the dialog, is shown as 8s.
        assertEquals("8s", view.findViewById<TextView>(R.id.tv_count_down).text.toString())

        // Four seconds of looper time run the countdown's ticks. With under five seconds left, the
        // preview dismisses itself.
        looper.idleFor(Duration.ofSeconds(4))
        assertFalse(preview.isAdded)
    }

    /** The rain (its TextureView renderer draws nothing here; it reports each packet the user hits). */
    @Test
    fun `a packet hit in the rain asks the server for its share and counts the coins won`() {
        val asked = CopyOnWriteArrayList<String>()
        // Released once for each answered request, so the wait loop below wakes up as soon as a
        // reply has gone out.
        val answered = Semaphore(0)
        // Port 0 makes the system pick a free port, which the base URL reads back from
        // server.address.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/gamePlatform/activity/redpacket/rain/tap") { exchange ->
            asked += exchange.requestBody.reader().readText()
            // HttpServer needs the response length in sendResponseHeaders before the body is
            // written, so the bytes are prepared first.
            val body = """{"code":0,"data":{"coin":30,"totalCoin":30}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
            answered.release()
        }
        server.start()
        // The manager's redPacketHttpService field holds a Lazy. It is replaced with lazyOf a
        // Retrofit client aimed at the local server, and the original goes back in finally.
        val field = RedPacketManager::class.java.getDeclaredField("redPacketHttpService").apply { isAccessible = true }
        val original = field.get(redPacketManager)
        try {
            // The base URL ends with a slash, so Retrofit adds the API's relative paths after the
            // host and port.
            field.set(redPacketManager, lazyOf(Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
                .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(RedPacketApi::class.java)))
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            // The rain starts now, so it is already running, and the time left passed below equals
            // its full 10 s.
            val start = System.currentTimeMillis()
            val info = RedPacketRainInfo("rp1", 9, "Sender", "", "", 0, start, start + 10_000, 100, 10)
            // As RedPacketRainEntryComp opens a rain that has started: no countdown, the time left.
            val rain = RedPacketRainFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("extra_show_count_down", false)
                    putParcelable("extra_new_red_packet_info", info)
                    putLong("extra_red_packet_rain_time", 10_000)
                }
            }
            rain.show(host.supportFragmentManager)
            shadowOf(Looper.getMainLooper()).idle()
            val binding = FragmentRedPacketRainBinding.bind(rain.requireView())
            assertEquals("Sender", binding.tvName.text.toString())
            assertEquals("100", binding.tvTotalCoin.text.toString())

            // Hits packet 1, which sends the tap request to the local server.
            rain.onRedPacketClick(1)
            val end = System.currentTimeMillis() + 20_000
            // The answer comes back off the main thread. Each pass runs the posted main-looper
            // work, then waits up to 20 ms for the server, for at most 20 s in all.
            while (binding.tvGetReward.currentValue != 30L && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                answered.tryAcquire(20, TimeUnit.MILLISECONDS)
            }
            // single() fails unless exactly one request came, and that request names the rain's
            // id.
            assertTrue(asked.single().contains("\"redPacketId\":\"rp1\""))
            assertEquals(30L, binding.tvGetReward.currentValue)
            // Dismisses the dialog and runs the posted work before finally stops the server.
            rain.dismiss()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            field.set(redPacketManager, original)
            server.stop(0)
        }
    }
}
