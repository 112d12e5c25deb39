/*
 * Checks that an emotion fetched once is found again through the emotion view model. Before each
 * test a local server is started and the shared manager is pointed at it, its caches are emptied
 * and emotion 31 is fetched once. The getEmotionConfig handler returns the lucky emotion only when
 * the request does not name resourceId 31, so a request reporting 31 as held gets nothing back.
 * Each test waits for the view model to report 31. After each test the original service is
 * restored, the caches are emptied, the store is cleared and the server is stopped.
 */
package com.lanlatix.alrivio.emotion

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.google.gson.Gson
import com.lanlatix.alrivio.emotion.datasource.local.EmotionLocalService
import com.lanlatix.alrivio.emotion.manager.EmotionManager
import com.lanlatix.alrivio.emotion.manager.emotionManager
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.frame.base.Resource
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import emotion.api.EmotionApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import java.net.InetSocketAddress

/** Emotions the room already holds (loaded by the panel, a dice or a lucky number before). */
@RunWith(RobolectricTestRunner::class)
class LuckyEmotionCacheTest {
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    /**
     * The field and the original service are read when the instance is built, before held swaps
     * the service, so reset can put the original back.
     */
    private val api = EmotionManager::class.java.getDeclaredField("emotionHttpService\$delegate").apply { isAccessible = true }
    private val original = api.get(emotionManager)
    private val store = ViewModelStore()
    /**
     * The view model is tied to a store this test owns; store.clear() in reset ends it.
     */
    private val vm = EmotionModule.getEmotionViewModel(object : ViewModelStoreOwner { override val viewModelStore = store })!!
    /**
     * A kind-3 emotion with id 31 and an empty package URL.
     */
    private val lucky = """{"resourceId":31,"name":"lucky","iconUrl":"","packageUrl":"","sort":1,"status":1,"type":1,"version":1,"resultDuration":0,"kind":3}"""

    @Before fun held() {
        // The reply is built from the request body text, so an answer can depend on what the
        // device reported.
        fun serve(path: String, data: (String) -> String) = server.createContext(path) { ex ->
            val body = """{"code":0,"data":${data(ex.requestBody.reader().readText())}}""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        serve("/config/getEmotionConfig/groupByKind") { """[{"emotionList":[$lucky],"kind":3,"kindUrl":"","cpType":false,"minCpLevel":0,"disable":false,"mark":0}]""" }
        // As the server: only the emotions whose version the device does not hold.
        serve("/config/getEmotionConfig") { """{"updateConfigDetais":[${if ("\"resourceId\":31" in it) "" else lucky}]}""" }
        server.start()
        api.set(emotionManager, lazyOf(Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
            .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(EmotionApi::class.java)))
        // The caches are emptied first, so the fetch of 31 starts from nothing held.
        forget()
        // runBlocking returns only when the fetch has finished, so 31 is held before either test
        // runs.
        runBlocking { emotionManager.fetchEmotion(31, false) }
    }

    /**
     * Order: refresh, then clear the manager, then empty the local copy.
     */
    private fun forget() {
        emotionManager.refreshEmotions()
        emotionManager.clear()
        EmotionLocalService.write("")
    }

    @After fun reset() {
        api.set(emotionManager, original)
        forget()
        store.clear()
        server.stop(0)
    }

    /**
     * Polls for up to 10 seconds, sleeping 20 ms and idling the main looper between checks;
     * returns the last value, which is null if none came.
     */
    private fun <T> await(value: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 10_000
        while (value() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return value()
    }

    /** The play centre asks for the emotions and finds the lucky-number one to send. */
    @Test fun `the play centre finds the lucky number`() {
        vm.clearEmotionCache()
        // The cast fails the test if the detail arrives as anything but a Success.
        val res = await { vm.observeEmotionDetail().value } as Resource.Success
        assertEquals(listOf(31), res.data.emotionList.map { it.id })
    }

    /** The emotion panel opened next shows them. */
    @Test fun `the emotion panel shows the emotions held`() {
        vm.setEmotionPanelVisible(false)
        // The packages are flattened to their emotion ids, which must be exactly 31.
        assertEquals(listOf(31), await { vm.observeEmotionPackages().value }?.flatMap { it.emotionList }?.map { it.id })
    }
}
