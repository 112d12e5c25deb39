/*
 * One test sends a paid emotion from the room chat panel, and a local server refuses the send with
 * code 518. It checks that exactly one recharge dialog appears and that confirming it opens the
 * wallet route's activity. Before the test, the emotion manager's HTTP service and the room module
 * service are swapped and the emotion caches are emptied. The chat fragment and the emotion panel
 * are then hosted in one activity, and a loop lays out the panel, taps the crown row once and
 * waits for a CommonDialog. finally restores both services and empties the caches again.
 */
package com.lanlatix.alrivio.emotion

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.emotion.datasource.local.EmotionLocalService
import com.lanlatix.alrivio.emotion.manager.EmotionManager
import com.lanlatix.alrivio.emotion.manager.emotionManager
import com.lanlatix.alrivio.module.emotion.data.SendEmotionScene
import com.lanlatix.alrivio.module.room.IRoomService
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.room.chat.ChatMessageFragment
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import com.lanlatix.alrivio.room.sdk.service.RoomSdkServiceImpl
import com.lanlatix.alrivio.room.sdk.supplier.AppSupplier
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.databinding.LayoutCommonDialogBinding
import com.lanlatix.frame.router.Router
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import emotion.api.EmotionApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class PaidEmotionWalletTest {

    @Test
    fun `a paid emotion sent without enough coins offers to recharge once, which opens the wallet`() {
        // The app's server is not here: a local server lists a paid emotion and answers its send with CURRENCY_NOT_ENOUGH (518).
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // Each body is served exactly as given, so each one carries its own code; the HTTP status
        // is 200 even when the body reports 518.
        fun serve(path: String, body: String) = server.createContext(path) { exchange ->
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        serve("/config/getEmotionConfig/groupByKind", """{"code":0,"data":[{"emotionList":[{"resourceId":21,"name":"gold crown",
            "iconUrl":"","packageUrl":"/emotion/21.svga","sort":1,"status":1,"type":1,"version":1,"resultDuration":0,"kind":1}],
            "kind":1,"kindUrl":"","cpType":false,"minCpLevel":0,"disable":false,"mark":0}]}""")
        // Empty unlock progress, so the crown is not locked and its tap is sent.
        serve("/gamePlatform/activity/gift/getGiftProgress", """{"code":0,"data":[]}""")
        serve("/room/emotion", """{"code":518,"message":"not enough coins"}""")
        server.start()
        val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
            .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(EmotionApi::class.java)
        val apiField = EmotionManager::class.java.getDeclaredField("emotionHttpService\$delegate").apply { isAccessible = true }
        val original = apiField.get(emotionManager)
        // The module's own service, kept to delegate to and to put back in finally.
        val roomInert = RoomModule.createService()
        // getService returns the wrapper itself, so a caller that goes through getService still
        // gets owner uid 77.
        RoomModule.service = object : IRoomService by roomInert {
            override fun getService(): IRoomService = this
            override fun getOwnerUid(): Long = 77L
        }
        try {
            // Emotions that an earlier page fetched stay in the manager's caches: it starts with none, as in a new process.
            emotionManager.refreshEmotions()
            emotionManager.clear()
            EmotionLocalService.write("")
            apiField.set(emotionManager, lazyOf(api))
            val activity = JobRoutes.host()
            // The room's chat is there too, as in the room, and handles the sends' results that their senders don't.
            RoomSdkService.install(RoomSdkServiceImpl(App.instance.mediaService, AppSupplier().getStatReporter()))
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ChatMessageFragment()).commitNow()
            // As the room's bottom bar opens it.
            val panel = Router.getFragment("/emotion", Bundle().apply {
                putBoolean("extra_is_embed", true)
                putSerializable("extra_scene", SendEmotionScene.ROOM_CHAT)
            }) as Fragment
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, panel).commitNow()
            // Dialogs are looked for among all the activity's fragments, so one shown by the chat
            // fragment counts too.
            fun dialogs() = activity.supportFragmentManager.fragments.filterIsInstance<CommonDialog>()
            fun dialog() = dialogs().firstOrNull()
            var crown: View? = null
            val deadline = System.currentTimeMillis() + 20_000
            // The loop ends at the first dialog or after 20 seconds; onSpinWait keeps it polling
            // while the server answers on other threads.
            while (dialog() == null && System.currentTimeMillis() < deadline) {
                Thread.onSpinWait()
                shadowOf(Looper.getMainLooper()).idle()
                activity.window.decorView.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
                // The list may not exist yet; continue tries again on the next pass.
                val list = activity.findViewById<RecyclerView>(R.id.rv_emotions) ?: continue
                // crown is set only on the first match and clicked in the same step, so later
                // passes never tap again: one tap in all.
                if (crown == null) crown = (0 until list.childCount).map(list::getChildAt)
                    .firstOrNull { it.findViewById<TextView>(R.id.tv_emotion).text == "gold crown" }?.also { it.performClick() }
            }

            // One more idle before counting, so a second dialog would have its chance to appear.
            shadowOf(Looper.getMainLooper()).idle()
            // One tap, one dialog.
            assertEquals(1, dialogs().size)
            val recharge = LayoutCommonDialogBinding.bind(dialog()!!.requireView())
            // The title is compared as literal English text.
            assertEquals("Not enough coins. Recharge now?", recharge.tvTitle.text.toString())
            recharge.tvConfirm.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The !! fails the test if no class is registered for "/wallet"; the started activity
            // must be that class.
            assertEquals(Router.findClass("/wallet")!!.name, shadowOf(activity).nextStartedActivity.component?.className)
        } finally {
            apiField.set(emotionManager, original)
            // The served package and unlock progress stay out of the next screens' emotion caches.
            emotionManager.refreshEmotions()
            emotionManager.clear()
            (emotionManager as EmotionManager).onVerifyFailed()
            EmotionLocalService.write("")
            // The room module gets back the service it had before the test.
            RoomModule.service = roomInert
            server.stop(0)
        }
    }
}
