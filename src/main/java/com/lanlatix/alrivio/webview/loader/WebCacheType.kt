package com.lanlatix.alrivio.webview.loader

/**
 * Where a loaded resource came from: the network, OkHttp's cache, or the cache after a 304.
 */
enum class WebCacheType(val cache: String) {
    NO_LOCAL_CACHE("no_local_cache"),
    DIRECT_LOCAL_CACHE("direct_local_cache"),
    REDIRECT_LOCAL_CACHE("redirect_local_cache")
}
