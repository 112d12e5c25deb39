/*
 * Shared implementation behind ResourceLoader's default methods: it reduces header maps to
 * cache-related entries and sends a LOAD statistics event for a completed load.
 */
package com.lanlatix.alrivio.webview.loader

import com.lanlatix.alrivio.webview.stat.WebViewStatEvent
import java.util.Locale

object WebResourceHelper {

    fun filterHeaders(
        loader: ResourceLoader,
        headers: Map<String, String>
    ): Map<String, String> {
        // Keys are lowercased with Locale.ROOT and dashes become underscores, e.g. "Cache-Control:
        // max-age=60" becomes cache_control to "max-age=60"; other headers are dropped, and names
        // differing only in case collapse to one key, the last iterated winning.
        return HashMap<String, String>().apply {
            headers.forEach { (k, v) ->
                k.lowercase(Locale.ROOT).run {
                    if (this in ResourceLoader.CacheHeaderNames.cacheHeaderNames) {
                        put(this.replace("-", "_"), v)
                    }
                }
            }
        }
    }

    fun reportLoad(
        loader: ResourceLoader,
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
        WebViewStatEvent(WebViewStatEvent.Action.LOAD)
            .apply {
                this.url.set(url)
                this.loaderType.set(loaderType.type)
                this.method.set(method)
                this.code.set(code)
                // Maps each WebCacheType one-to-one onto the event's Cache values.
                this.cache.set(
                    when (cacheType) {
                        WebCacheType.NO_LOCAL_CACHE -> WebViewStatEvent.Cache.NO_CACHE
                        WebCacheType.DIRECT_LOCAL_CACHE -> WebViewStatEvent.Cache.DIRECT_CACHE
                        WebCacheType.REDIRECT_LOCAL_CACHE -> WebViewStatEvent.Cache.REDIRECT_CACHE
                    }
                )
                this.redirect.set(
                    if (isRedirect) WebViewStatEvent.Redirect.TRUE
                    else WebViewStatEvent.Redirect.FALSE
                )
                this.duration.set(duration)
                this.protocol.set(protocol)
                // Request headers are added before response headers under the same key names, so
                // cache_control can come from both.
                addParams(loader.filterHeaders(reqHeaders))
                addParams(loader.filterHeaders(resHeaders))
            }.send()
    }
}
