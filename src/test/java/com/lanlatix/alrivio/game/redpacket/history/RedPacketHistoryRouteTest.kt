/*
 * Opens the red packet history screen through its route, with redPacketManager's API swapped for a
 * java.lang.reflect.Proxy that answers getRedPacketHistory only. Router.build starts the activity,
 * and Robolectric builds it from the recorded intent. The test then idles the main looper until
 * the list holds two rows or ten seconds pass. It then checks the room id the request carried and
 * the row count, and restores the original API in finally.
 */
package com.lanlatix.alrivio.game.redpacket.history

import android.os.Looper
import android.view.ViewGroup
import app.game.binding.RedPacketHistoryBinding
import app.net.ApiResponse
import app.redpacket.GetRedPacketHistoryReq
import app.redpacket.GetRedPacketHistoryRes
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlatix.alrivio.game.redpacket.manager.RedPacketManager
import com.lanlatix.alrivio.game.redpacket.manager.redPacketManager
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import redpacket.api.RedPacketApi
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class RedPacketHistoryRouteTest {

    @Test
    fun `the red packet history route lists the room's red packets`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // The app's server is not here: the red packet API answers in place of it.
        val asked = mutableListOf<GetRedPacketHistoryReq>()
        // Two records: the second has a refund of 40, and both have roomId 0 while the response's
        // roomId is 77.
        val records = """[{"redPacketId":"rp1","sender":9,"senderNick":"Omar","sendTs":1,"refundCoin":0,"roomId":0},
            {"redPacketId":"rp2","sender":5,"senderNick":"Lina","sendTs":2,"refundCoin":40,"roomId":0}]"""
        val api = Proxy.newProxyInstance(RedPacketApi::class.java.classLoader, arrayOf(RedPacketApi::class.java)) { _, method, args ->
            if (method.name != "getRedPacketHistory") return@newProxyInstance Resource.Failure(DownloadError())
            // Kept so the test can check which room the screen asked for.
            asked += args!![0] as GetRedPacketHistoryReq
            Resource.Success(Gson().fromJson<ApiResponse<GetRedPacketHistoryRes>>(
                """{"code":0,"data":{"seqId":1,"roomId":77,"total":2,"records":$records}}""",
                object : TypeToken<ApiResponse<GetRedPacketHistoryRes>>() {}.type))
        } as RedPacketApi
        // This field holds the Lazy itself, so it is swapped without a `$delegate` suffix.
        val httpField = RedPacketManager::class.java.getDeclaredField("redPacketHttpService").apply { isAccessible = true }
        val http = httpField.get(redPacketManager)
        httpField.set(redPacketManager, lazyOf(api))
        try {
            // As the send red packet dialog's history button opens it.
            Router.build(app, "/game/red_packet_history").withExtra("extra_room_id", 77L).start()
            // The route starts the activity through the application, so the intent carrying
            // extra_room_id is taken from its recorded starts.
            val activity = Robolectric.buildActivity(RedPacketHistoryActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val binding = RedPacketHistoryBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            val end = System.currentTimeMillis() + 10_000
            // Polls without sleeping, idling the looper until the adapter reaches two rows or ten
            // seconds pass.
            while ((binding.historyList.adapter?.itemCount ?: 0) < 2 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
            }
            // single() also fails if the screen asked more than once; 77 comes from the extra
            // passed to the route.
            assertEquals(77L, asked.single().roomId)
            assertEquals(2, binding.historyList.adapter!!.itemCount)
        } finally {
            httpField.set(redPacketManager, http)
        }
    }
}
