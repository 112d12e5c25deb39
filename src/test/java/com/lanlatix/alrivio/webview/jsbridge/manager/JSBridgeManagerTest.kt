/*
 * Checks that JSBridgeManager.instance is built lazily, through the initiator registered with
 * JSBridgeManagers, and forwards its checks to the filter it was created from.
 */
package com.lanlatix.alrivio.webview.jsbridge.manager

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class JSBridgeManagerTest {

    /** The first initiator builds the one instance; the bridge's checks reach the filter it was made from. */
    @Test
    fun `instance is built once by the first initiator and delegates to its filter`() {
        // The filter trusts a URL when the text between "://" and the next '/' is in this list;
        // setTrustedHosts replaces the list.
        val trusted = mutableListOf<String>()
        val filter = object : JSBridgeFilter {
            override fun isTrustedUrl(url: String) = url.substringAfter("://").substringBefore('/') in trusted
            override fun setTrustedHosts(hosts: List<String>) { trusted.clear(); trusted.addAll(hosts) }
            override fun isBlockedUrl(url: String) = url.startsWith("data:")
        }
        var built = 0
        // The initiator counts its runs; the first read of instance calls it.
        JSBridgeManagers.setInitiator { built++; JSBridgeManagers.create(filter) }

        JSBridgeManager.instance.setTrustedHosts(listOf("pages.example"))
        // A later initiator is never run, since instance already exists, which leaves built at 1.
        JSBridgeManagers.setInitiator { JSBridgeManagers.create(filter) }

        assertTrue(JSBridgeManager.instance.isTrustedUrl("https://pages.example/web"))
        assertFalse(JSBridgeManager.instance.isTrustedUrl("https://other.example/"))
        assertTrue(JSBridgeManager.instance.isBlockedUrl("data:text/html,x"))
        assertEquals(1, built)
    }
}
