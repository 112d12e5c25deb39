package com.lanlatix.frame.image

import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import listener.ImageLoadCallback
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import app.image.FetcherConfig
import app.image.traffic.ImageFetchResult
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageServiceTest {

    private val service = ImageService().apply {
        // Only the URL rules are used: Fresco is not started.
        val field = ImageService::class.java.getDeclaredField("config").apply { isAccessible = true }
        field.set(this, object : FetcherConfig {
            override val resizeTemplates = hashMapOf("cdn.test" to "w_\${width},h_\${height}")
            override fun getContext(): Context = RuntimeEnvironment.getApplication()
            override fun resolveImageUrl(oldUrl: String) = oldUrl.replace("old.test", "cdn.test")
            override fun reportTraffic(data: ImageFetchResult) = Unit
            override fun getHttpClient() = OkHttpClient()
        })
    }

    @Test
    fun cacheKeyMovesToGoodHostAndResizesToTheNextTier() {
        // The longer side 100 rounds up to the 120 tier; the other side keeps the ratio.
        assertEquals("https://cdn.test/a.png?w_120,h_60", service.getCacheKey("https://old.test/a.png", 100, 50))
        // Above the last tier the size stays as asked.
        assertEquals("https://cdn.test/a.png?w_60,h_4000", service.getCacheKey("https://cdn.test/a.png", 60, 4000))
    }

    @Test
    fun aDownloadThatBreaksOffStillAnswersTheCaller() {
        // The app's own pipeline (as App sets it up) takes the body into its native buffers, which this JVM has no
        // library for: a throw that is no IOException.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/a.png") { it.sendResponseHeaders(200, 3); it.responseBody.use { body -> body.write(byteArrayOf(1, 2, 3)) } }
        server.start()
        try {
            var answer: String? = null
            imageService().fetchImage("http://localhost:${server.address.port}/a.png", object : ImageLoadCallback {
                override fun onSuccess(bitmap: Bitmap) { answer = "success" }
                override fun onFailure() { answer = "failure" }
                override fun onCancel() { answer = "cancel" }
            })
            val end = System.currentTimeMillis() + 5_000
            while (answer == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(50)
            }
            assertEquals("failure", answer)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun smallGifsAndUnknownSizesKeepTheirUrl() {
        assertEquals("https://cdn.test/a.gif", service.getCacheKey("https://old.test/a.gif", 100, 100))
        assertEquals("https://cdn.test/a.png", service.getCacheKey("https://old.test/a.png", 0, 100))
    }
}
