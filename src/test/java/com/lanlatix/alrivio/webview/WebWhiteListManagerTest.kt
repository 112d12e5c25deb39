package com.lanlatix.alrivio.webview

import com.lanlatix.alrivio.config.GlobalConfigType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bridge's white list (the app's JSBridgeFilter): which pages get the bridge. */
@RunWith(RobolectricTestRunner::class)
class WebWhiteListManagerTest {

    @Test
    fun `the server's white list trusts its exact hosts and pages, is kept for the next start, and a non-web page gets no bridge`() {
        val list = WebWhiteListManager()
        val page = "https://203.0.113.20/act/index.html"
        assertFalse(list.isTrustedUrl(page))

        // The config arrives as a JSON array: a host trusts all its pages, a host+path that page only.
        list.onConfigLoaded(GlobalConfigType.GLOBAL_JS_HOST_WHITELIST, listOf("""["203.0.113.20","203.0.113.22/act"]"""))
        assertTrue(list.isTrustedUrl(page))
        assertFalse(list.isTrustedUrl("https://203.0.113.201/act/index.html"))
        assertTrue(list.isTrustedUrl("https://203.0.113.22/act?from=banner"))
        assertFalse(list.isTrustedUrl("https://203.0.113.22/other"))
        // A value that is not a JSON array adds nothing.
        list.onConfigLoaded(GlobalConfigType.GLOBAL_JS_HOST_WHITELIST, listOf("203.0.113.23"))
        assertFalse(list.isTrustedUrl("https://203.0.113.23/"))
        // The next start reads the stored list.
        assertTrue(WebWhiteListManager().isTrustedUrl(page))

        // The loader's trusted hosts are replaced, not added to.
        list.setTrustedHosts(listOf("203.0.113.30"))
        list.setTrustedHosts(listOf("203.0.113.31"))
        assertFalse(list.isTrustedUrl("https://203.0.113.30/a.png"))
        assertTrue(list.isTrustedUrl("https://203.0.113.31/a.png"))

        assertTrue(list.isBlockedUrl("javascript:alert(1)"))
        assertFalse(list.isBlockedUrl(page))
        assertFalse(list.isBlockedUrl(""))
    }
}
