/*
 * Backs OkHttp's cookie handling with the WebView CookieManager, so HTTP requests and web pages
 * share one cookie store. Loading splits the stored cookie header for the URL into parsed cookies;
 * saving writes each response cookie back and flushes to storage.
 */
package com.lanlatix.frame.network

import android.webkit.CookieManager
import app.AppHolder as Frame
import com.lanlatix.frame.network.stat.NetDnsStatEvent
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class WebCookieJar : CookieJar {

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookies = mutableListOf<Cookie>()
        try {
            // A null or empty header leaves the list empty.
            CookieManager.getInstance().getCookie(url.toString())?.takeIf {
                it.isNotEmpty()
            }?.split(";")?.forEach {
                // Cookie.parse returns null for malformed pieces, which are skipped rather than
                // failing the whole load.
                Cookie.parse(url, it.trim())?.also { item ->
                    cookies.add(item)
                }
            }
        } catch (e: Throwable) {
            Frame.logger().e("tag_http_dns_cookies", "loadForRequest, e: ${e.message}")
            NetDnsStatEvent(NetDnsStatEvent.Action.LOAD_COOKIE).apply {
                this.url.set(url.toString())
                error.set(e.message)
            }.send()
        }
        Frame.logger().d("tag_http_dns_cookies", "loadForRequest, url: $url cookies: $cookies")
        return cookies
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        Frame.logger().d("tag_http_dns_cookies", "saveFromResponse, url: $url, cookies: $cookies")
        cookies.forEach {
            // The full cookie is written, including expiry, path, domain, Secure and HttpOnly.
            CookieManager.getInstance().setCookie(url.toString(), it.toString())
        }
        // Flushing persists the written cookies instead of leaving them only in memory.
        CookieManager.getInstance().flush()
    }
}
