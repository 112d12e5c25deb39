/*
 * Contract for loaders that turn a ResourceRequest into a WebResourceResponse or null, with
 * default methods that delegate header filtering and load reporting to WebResourceHelper, passing
 * the loader itself.
 */
package com.lanlatix.alrivio.webview.loader

import android.webkit.WebResourceResponse

interface ResourceLoader {
    fun load(request: ResourceRequest): WebResourceResponse?

    fun filterHeaders(headers: Map<String, String>): Map<String, String> =
        WebResourceHelper.filterHeaders(this, headers)

    fun reportLoad(
        loaderType: LoaderType,
        url: String,
        method: String,
        cacheType: WebCacheType,
        isRedirect: Boolean,
        code: Int,
        protocol: String,
        reqHeaders: Map<String, String>,
        resHeaders: Map<String, String>,
        duration: Long
    ) {
        WebResourceHelper.reportLoad(
            this,
            loaderType,
            url,
            method,
            cacheType,
            isRedirect,
            code,
            protocol,
            reqHeaders,
            resHeaders,
            duration
        )
    }

    /**
     * Lowercase names of caching-related headers; filterHeaders compares lowercased names against
     * this set, so entries must stay lowercase.
     */
    object CacheHeaderNames {
        val cacheHeaderNames = setOf(
            "pragma",
            "cache-control",
            "expires",
            "last-modified",
            "if-modified-since",
            "date",
            "etag",
            "if-none-match",
            "x-swift-cachetime",
            "x-swift-savetime",
            "x-cache",
            "via",
            "age"
        )
    }
}
