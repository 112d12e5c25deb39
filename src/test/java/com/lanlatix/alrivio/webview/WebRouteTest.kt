/*
 * Checks that the full-screen web routes open the right activity at the URL passed as the
 * extra_url string, and when the web service clears its cache. Each routed test follows the same
 * order. It initializes FirebaseApp, builds a FragmentActivity host and routes from it. It then
 * takes the intent the host's shadow recorded, builds the target activity from that intent and
 * idles the main looper, so the page's posted loading runs before anything is read. The last test
 * calls WebServiceImpl's config callback directly and brackets one call with onWebViewOpen and
 * onWebViewClose.
 */
package com.lanlatix.alrivio.webview

import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.webview.datasource.local.WebLocalService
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
        // Robolectric gives each test a fresh application, so every test initializes FirebaseApp
        // on its own.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val url = "https://pages.example/activity/index.html"
        // start() returns true when the router resolves the path; the shadow records the intent
        // instead of launching it.
        assertTrue(Router.build(host, "/web/full_screen").withString("extra_url", url).start())
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)

        // setup() runs create, start and resume; the looper is idled afterwards so url() is read
        // only once posted work has run.
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(url, page.url())
        // WebModule keeps the URL of the page that was just opened, the same value url() returns.
        assertEquals(url, WebModule.webUrl)
    }

    @Test
    fun `a page of a host with a port opens at the address the web redirect builds, port kept`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        Router.build(host, "/web/full_screen").withString("extra_url", "http://localhost:8080/web/help_center").start()
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Walks the view tree level by level: each step maps a level to the children of its
        // ViewGroups, and ifEmpty { null } ends the sequence at a level with no children; first()
        // throws if no WebView is found.
        val webView = generateSequence(listOf(page.window.decorView)) { views ->
            views.filterIsInstance<ViewGroup>().flatMap { g -> (0 until g.childCount).map(g::getChildAt) }.ifEmpty { null }
        }.flatten().filterIsInstance<WebView>().first()
        // The URL is not loaded right away, so idleUntil polls until the shadow records one; the
        // expected value keeps the scheme, host and port and moves the last path segment into a
        // projectname query on /index.
        LocalApi.idleUntil { shadowOf(webView).lastLoadedUrl != null }
        assertEquals("http://localhost:8080/index?projectname=help_center", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun `the BS game route opens the full-screen game page, which the web service reports open until it closes`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertTrue(Router.build(host, "/bs_web/full_screen").withString("extra_url", "https://games.example/fish/").start())
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(BSWebViewActivity::class.java.name, intent.component?.className)

        // The controller is kept, not just the activity, so the test can later drive the page to
        // destroy.
        val page = Robolectric.buildActivity(BSWebViewActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://games.example/fish/", page.get().url())
        // The flag is set while the game page is open and cleared by destroy on the next line.
        assertTrue(WebModule.isHighRefreshRateFragment)
        page.pause().stop().destroy()
        assertFalse(WebModule.isHighRefreshRateFragment)
    }

    @Test
    fun `a web config whose clear-cache version is above the pages' version clears the web cache, not an equal one nor while a page is open`() {
        val web = WebServiceImpl()
        // Feeds one GLOBAL_WEB_CONFIG JSON value, then idles the main looper so any work the
        // handler posted runs before the version is checked.
        fun config(version: String) {
            web.onConfigLoaded(GlobalConfigType.GLOBAL_WEB_CONFIG, listOf("""{"clear_cache_version":"$version","loader_type":0}"""))
            shadowOf(Looper.getMainLooper()).idle()
        }
        WebLocalService.webVersion = "2.1.0"
        // A clear-cache version equal to webVersion leaves it unchanged.
        config("2.1.0")
        assertEquals("2.1.0", WebLocalService.webVersion)

        // While a page is open, even a higher clear-cache version leaves webVersion alone.
        web.onWebViewOpen()
        config("2.10.0")
        assertEquals("2.1.0", WebLocalService.webVersion)
        web.onWebViewClose()

        // After onWebViewClose the same config resets webVersion, which shows the cache was
        // cleared.
        config("2.10.0")
        assertEquals("", WebLocalService.webVersion)
    }
}
