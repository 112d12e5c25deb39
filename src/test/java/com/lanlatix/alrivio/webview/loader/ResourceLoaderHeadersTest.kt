/*
 * filterHeaders is reached through a ResourceLoader whose load only returns null, since just the
 * header filter is under test.
 */
package com.lanlatix.alrivio.webview.loader

import org.junit.Assert.assertEquals
import org.junit.Test

class ResourceLoaderHeadersTest {

    private val loader = object : ResourceLoader {
        override fun load(request: ResourceRequest) = null
    }

    @Test
    fun `only cache headers are reported, lowercased with underscores`() {
        // Cache-Control becomes cache_control, ETag etag and X-Cache x_cache, while Content-Type
        // and Set-Cookie are dropped.
        val reported = loader.filterHeaders(
            mapOf(
                "Cache-Control" to "max-age=60",
                "ETag" to "\"abc\"",
                "Content-Type" to "text/html",
                "X-Cache" to "HIT",
                "Set-Cookie" to "sid=1"
            )
        )
        assertEquals(
            mapOf("cache_control" to "max-age=60", "etag" to "\"abc\"", "x_cache" to "HIT"),
            reported
        )
    }
}
