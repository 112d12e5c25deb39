/*
 * Runs the emotion panel against a real HTTP server on a free local port. A Retrofit EmotionApi
 * with the project's converter points at that server, and it is set into the shared manager's lazy
 * service field. The server returns one package with smile and crown and gift progress that leaves
 * crown locked. The test waits until both rows and the crown's lock are shown, checks the app's
 * emotion cache holds the package, and checks taps against the emotions collected from the view
 * model's sent-emotion LiveData: crown sends nothing and smile sends id 11.
 */
package com.lanlatix.alrivio.emotion

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.lanlatix.alrivio.emotion.datasource.local.EmotionLocalService
import com.lanlatix.alrivio.emotion.manager.EmotionManager
import com.lanlatix.alrivio.emotion.manager.emotionManager
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.lanlatix.alrivio.module.emotion.data.SendEmotionScene
import com.lanlatix.frame.router.Router
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import emotion.api.EmotionApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class EmotionPanelTest {

    /**
     * Builds one emotion's JSON from its id: sort and the package path follow the id, so smile is
     * 11 and crown is 12.
     */
    private fun emotion(id: Int, name: String) =
        """{"resourceId":$id,"name":"$name","iconUrl":"","packageUrl":"/emotion/$id.svga","sort":$id,"status":1,"type":1,"version":1,"resultDuration":0,"kind":1}"""

    /**
     * Maps each row's label to its row. Only children the list has laid out are included, and a
     * repeated label keeps the last row.
     */
    private fun RecyclerView.rows(): Map<String, android.view.View> = (0 until childCount).associate {
        val row = getChildAt(it)
        row.findViewById<TextView>(R.id.tv_emotion).text.toString() to row
    }

    /**
     * The panel opened from its route lists the package the server gives (and the manager keeps it
     * in the app's emotion cache); a tap on an emotion sends it, a tap on a locked one does not.
     */
    @Test
    fun `the emotion panel lists the served emotions and a locked one is not sent`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // Every reply is wrapped as code 0 with the data; the length header is the body's byte
        // count and is sent before the body is written.
        fun serve(path: String, json: String) = server.createContext(path) { exchange ->
            val body = """{"code":0,"data":$json}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // One kind-1 package holding both emotions, neither disabled.
        serve("/config/getEmotionConfig/groupByKind", """[{"emotionList":[${emotion(11, "smile")},${emotion(12, "crown")}],""" +
            """"kind":1,"kindUrl":"","cpType":false,"minCpLevel":0,"disable":false,"mark":0}]""")
        // The crown unlocks after 3 gifts; one is given.
        serve("/gamePlatform/activity/gift/getGiftProgress", """[{"emotionId":12,"giftId":5,"giftStatus":1,"numberGiven":1,""" +
            """"unlockCondition":3,"rewardGrantedTime":1,"expireTimeLeft":0,"locked":true}]""")
        server.start()
        val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
            .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(EmotionApi::class.java)
        val apiField = EmotionManager::class.java.getDeclaredField("emotionHttpService\$delegate").apply { isAccessible = true }
        val original = apiField.get(emotionManager)
        try {
            // Set inside try so finally restores the original service even if the setup after it
            // fails.
            apiField.set(emotionManager, lazyOf(api))
            emotionManager.refreshEmotions() // packages an earlier test fetched are not fetched again unless forced
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val sent = ArrayList<EmotionInfo>()
            // observeForever needs no lifecycle owner; only the first part of each sent pair, the
            // emotion, is kept.
            EmotionModule.getEmotionViewModel(activity)!!.observeSentEmotion().observeForever { sent.add(it.first) }
            val args = Bundle().apply {
                putBoolean("extra_is_embed", true)
                putSerializable("extra_scene", SendEmotionScene.COCOS_GAME)
            }
            val panel = Router.getFragment("/emotion", args) as Fragment
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, panel).commitNow()

            var rows = emptyMap<String, android.view.View>()
            // The server answers on other threads, so the loop sleeps in real time, then idles the
            // main looper and lays out the window until both rows and the crown's lock show, for
            // up to 20 seconds.
            val deadline = System.currentTimeMillis() + 20_000
            while ((rows.size < 2 || rows["crown"]?.findViewById<android.view.View>(R.id.iv_lock)?.isShown != true) &&
                System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
                activity.window.decorView.run { measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
                rows = activity.findViewById<RecyclerView>(R.id.rv_emotions)?.rows() ?: emptyMap()
            }
            assertEquals(setOf("smile", "crown"), rows.keys)
            // The fetched package was also written to the local emotion cache.
            assertTrue(EmotionLocalService.read().contains("crown"))

            rows.getValue("crown").performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The locked crown was tapped but nothing was sent.
            assertTrue(sent.isEmpty())
            rows.getValue("smile").performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Only the smile, id 11, was sent.
            assertEquals(listOf(11), sent.map { it.id })
        } finally {
            // Runs even on failure: the manager gets its original service back and the port is
            // released.
            apiField.set(emotionManager, original)
            server.stop(0)
        }
    }
}
