package com.lanlatix.frame.image

import android.content.Context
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
    fun smallGifsAndUnknownSizesKeepTheirUrl() {
        assertEquals("https://cdn.test/a.gif", service.getCacheKey("https://old.test/a.gif", 100, 100))
        assertEquals("https://cdn.test/a.png", service.getCacheKey("https://old.test/a.png", 0, 100))
    }
}
