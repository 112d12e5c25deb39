package com.lanlatix.alrivio.webview

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.module.webview.WebModule
import com.lanlatix.frame.router.Router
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
class WebRouteTest {
    @Test
    fun `the web route opens the page at its url through the web service`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val url = "https://pages.example/activity/index.html"
        assertTrue(Router.build(host, "/web/full_screen").withString("extra_url", url).start())
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)

        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(url, page.url())
        assertEquals(url, WebModule.webUrl)
    }

    @Test
    fun `the BS game route opens the full-screen game page, which the web service reports open until it closes`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertTrue(Router.build(host, "/bs_web/full_screen").withString("extra_url", "https://games.example/fish/").start())
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(BSWebViewActivity::class.java.name, intent.component?.className)

        val page = Robolectric.buildActivity(BSWebViewActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://games.example/fish/", page.get().url())
        assertTrue(WebModule.isHighRefreshRateFragment)
        page.pause().stop().destroy()
        assertFalse(WebModule.isHighRefreshRateFragment)
    }
}
