/*
 * Shows the room emotion panel in a plain FragmentActivity and loads twelve emotions into the
 * emotion view model. It then checks the page count and the indicator, and that tapping the third
 * emotion sends one request with the emotion id and the room id and closes the panel. The room
 * module is replaced by a fake that answers room 77, and the emotion manager's lazy HTTP service
 * by a proxy; tearDown puts both back.
 */
package com.lanlatix.alrivio.room.emotion

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.emotion.manager.EmotionManager
import com.lanlatix.alrivio.emotion.manager.emotionManager
import com.lanlatix.alrivio.emotion.viewmodel.EmotionViewModel
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.lanlatix.alrivio.module.emotion.data.EmotionPackage
import com.lanlatix.alrivio.module.room.IRoomService
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.room.databinding.FragmentRoomEmotionPanelBinding
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import com.google.gson.Gson
import emotion.api.EmotionApi
import java.lang.reflect.Proxy
import app.net.ApiResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RoomEmotionPanelFragmentTest {

    /**
     * Reflective handle to the lazy delegate that backs EmotionManager's HTTP service, using the
     * $delegate field name of a by-lazy property.
     */
    private val apiField = EmotionManager::class.java.getDeclaredField("emotionHttpService\$delegate").apply { isAccessible = true }
    private val roomInert = RoomModule.createService()
    /**
     * Stays null until the test swaps the service, so tearDown restores the field only if it was
     * changed.
     */
    private var originalApi: Any? = null

    @After
    fun tearDown() {
        originalApi?.let { apiField.set(emotionManager, it) }
        // Resets the shared room module even when the test failed partway through.
        RoomModule.service = roomInert
    }

    @Test
    fun `the room emotion panel pages the emotions and a tapped emotion is sent to the room, closing the panel`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        RoomModule.service = object : IRoomService by roomInert {
            override fun getService(): IRoomService = this
            override fun getRoomId(): Long = 77L
        }
        // The app's server is not here: the emotion API answers in place of it.
        val sent = mutableListOf<Any?>()
        // Every EmotionApi call goes through this handler. sendEmotion records its first argument
        // and succeeds with code 0; any other method fails with a DownloadError.
        val api = Proxy.newProxyInstance(EmotionApi::class.java.classLoader, arrayOf(EmotionApi::class.java)) { _, method, args ->
            if (method.name == "sendEmotion") {
                sent.add(args?.firstOrNull())
                Resource.Success(Gson().fromJson("""{"code":0}""", ApiResponse::class.java))
            } else Resource.Failure(DownloadError())
        } as EmotionApi
        // Saved before the swap so tearDown can put it back.
        originalApi = apiField.get(emotionManager)
        apiField.set(emotionManager, lazyOf(api))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val panel = RoomEmotionPanelFragment()
        panel.show(activity.supportFragmentManager)
        // Lets the panel create its view before the emotions are delivered.
        shadowOf(Looper.getMainLooper()).idle()
        // 12 emotions arrive: two pages, 10 and 2.
        val emotions = ArrayList((1..12).map { EmotionInfo(name = "e$it", id = it) })
        (EmotionModule.getEmotionViewModel(activity) as EmotionViewModel)
            .onEmotionPackagesLoaded(listOf(EmotionPackage(emotions, 1, "", false, 0, false, 0)))
        shadowOf(Looper.getMainLooper()).idle()

        val binding = FragmentRoomEmotionPanelBinding.bind(panel.requireView())
        // Twelve emotions, ten to a page, make two pages, and the indicator holds one child per
        // page.
        assertEquals(2, binding.vpEmotion.adapter!!.itemCount)
        assertEquals(2, binding.emotionIndicator.childCount)
        // The pager's page fragments live in the panel's child fragment manager. The first one
        // found holds the ten emotions checked below.
        val page = panel.childFragmentManager.fragments.filterIsInstance<RoomEmotionPageFragment>().first()
        val grid = page.requireView().findViewById<RecyclerView>(com.lanlatix.alrivio.room.R.id.rv_emotions)
        // An unmeasured grid lays out no child views, so there would be nothing to click.
        // Measuring and laying it out at 1080 by 1000 creates the cells.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1000)
        assertEquals(10, grid.adapter!!.itemCount)

        // Child 2 is the third cell, which holds emotion id 3.
        grid.getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, sent.size)
        // The request is turned into JSON with Gson, so its fields can be checked without using
        // its class.
        val request = Gson().toJson(sent.first())
        assertTrue(request, request.contains("\"emotionId\":3") && request.contains("\"roomId\":77"))
        // A successful send dismisses the panel, so it is no longer added.
        assertFalse(panel.isAdded)
    }
}
