/*
 * Fetches intercepted web resources with OkHttp and wraps the reply in a WebResourceResponse. It
 * returns null for POST, for URLs that fail JSBridgeManager's trust check, or when the fetch
 * throws, after reporting that failure as a LOAD event. A second guarded phase derives the final
 * request headers, protocol, code and cache type from OkHttp's cache and network responses, for
 * debug logging and, for configured domains, a load report. A failure in that phase is reported,
 * but the fetched response is still returned.
 */
package com.lanlatix.alrivio.webview.loader

import android.os.SystemClock
import android.webkit.WebResourceResponse
import app.AppHolder
import com.lanlatix.frame.util.getDomain
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.webview.jsbridge.manager.JSBridgeManager
import com.lanlatix.alrivio.webview.stat.WebViewStatEvent
import com.lanlatix.alrivio.webview.util.getEncoding
import com.lanlatix.alrivio.webview.util.getMimeType
import com.lanlatix.alrivio.webview.util.getMimeTypeFromUrl
import app.log.Logger
import okhttp3.Headers
import okhttp3.Request

class OkHttpResourceLoader(
    private val config: LoaderConfig
) : ResourceLoader {

    /**
     * Built on first use from App.instance's network service, so the app instance must exist
     * before the first call reaches the fetch.
     */
    private val okHttpClient by lazy {
        val context = App.instance
        val network = context.networkService
        network.getWebHttpClient()
    }

    override fun load(request: ResourceRequest): WebResourceResponse? {
        val method = request.method
        // ResourceRequest holds no body, so a POST could not be replayed; the match is
        // case-sensitive.
        if (method == "POST") {
            return null
        }

        val url = request.url
        val isTrustedUrl = JSBridgeManager.instance.isTrustedUrl(url)
        if (!isTrustedUrl) {
            return null
        }

        val (webResp, okHttpResult) = kotlin.runCatching {
            // get web response
            val start = SystemClock.elapsedRealtime()
            val okHttpRequest = Request.Builder()
                .url(url)
                .method(method, null)
                .headers(
                    Headers.Builder().apply {
                        for ((k, v) in request.headers) {
                            add(k, v)
                        }
                    }.build()
                )
                .build()
            // Synchronous call on the calling thread; the response is not closed here because its
            // body stream becomes the WebResourceResponse data.
            val okHttpResp = okHttpClient.newCall(okHttpRequest).execute()
            // Uses the content type without parameters, e.g. "text/html; charset=utf-8" gives
            // "text/html", else a header-derived type, else a guess from the URL.
            val mimeType = okHttpResp.body?.contentType()?.run { "$type/$subtype" }
                ?: run {
                    okHttpResp.headers.getMimeType()
                }
                ?: url.getMimeTypeFromUrl()
            val webResp = WebResourceResponse(
                mimeType,
                okHttpResp.headers.getEncoding(),
                okHttpResp.body?.byteStream()
            ).apply {
                // WebResourceResponse refuses an empty reason phrase, which HTTP/2 replies carry.
                setStatusCodeAndReasonPhrase(okHttpResp.code, okHttpResp.message.ifBlank { okHttpResp.code.toString() })
                responseHeaders = okHttpResp.headers.toMap()
            }

            // start travels with the response so the later duration covers request building and
            // execution.
            webResp to (okHttpResp to start)
        }.getOrElse { ex ->
            Logger.e("tag_web_view_res_load", "okhttp load, url:$url, e:$ex")
            WebViewStatEvent(WebViewStatEvent.Action.LOAD)
                .also { event ->
                    event.url.set(url)
                    event.loaderType.set(LoaderType.OKHTTP.type)
                    event.method.set(method)
                    event.errorMsg.set(ex.localizedMessage)
                    event.addParams(filterHeaders(request.headers))
                }.send()

            return null
        }

        val (okHttpResp, start) = okHttpResult

        kotlin.runCatching {
            // get final request, response, cache type
            var finalRequestHeaders = okHttpResp.request.headers
            var finalProtocol = okHttpResp.protocol
            var finalResponseCode = okHttpResp.code
            var finalResponseHeaders: Map<String, String> = webResp.responseHeaders
            var finalCacheType = WebCacheType.NO_LOCAL_CACHE
            val cacheResp = okHttpResp.cacheResponse
            val netResp = okHttpResp.networkResponse
            if (cacheResp != null && netResp == null) {
                // from cache
                finalRequestHeaders = cacheResp.request.headers
                finalProtocol = cacheResp.protocol
                finalResponseCode = cacheResp.code
                finalCacheType = WebCacheType.DIRECT_LOCAL_CACHE
                finalResponseHeaders = cacheResp.headers.toMap()
            }
            if (netResp != null) {
                // from net
                finalRequestHeaders = netResp.request.headers
                finalProtocol = netResp.protocol
                finalResponseCode = netResp.code
                finalResponseHeaders = netResp.headers.toMap()
                // A conditional request answered with 304 means the cached copy was revalidated:
                // e.g. a cached 200 with an ETag gets 304 from the server, so code 304 is reported
                // while the WebView receives the combined 200 from okHttpResp.
                if (netResp.code == 304) {
                    finalCacheType = WebCacheType.REDIRECT_LOCAL_CACHE
                }
            }
            // Measured before the body is read, since the body is streamed later by the response's
            // reader.
            val duration = SystemClock.elapsedRealtime() - start

            val logHolder = AppHolder
            if (logHolder.isDebug()) {
                logHolder.logger.d(
                    "tag_web_view_res_load",
                    "okhttp load, " +
                            "url:$url, " +
                            "method:$method, " +
                            "redirect:${request.isRedirect}, " +
                            "forMainFrame:${request.isForMainFrame}, " +
                            "requestHeaders:${finalRequestHeaders.toMap()}, " +
                            "protocol:${okHttpResp.protocol}, " +
                            "responseCode:$finalResponseCode, " +
                            "cacheType:${finalCacheType.cache}, " +
                            "responseHeaders:$finalResponseHeaders, " +
                            "duration:$duration"
                )
            }

            // Only exact matches of the extracted domain are reported; with the default empty set
            // no load reports are sent.
            if (url.getDomain() in config.domains) {
                reportLoad(
                    LoaderType.OKHTTP,
                    url,
                    method,
                    finalCacheType,
                    request.isRedirect,
                    finalResponseCode,
                    finalProtocol.toString(),
                    finalRequestHeaders.toMap(),
                    finalResponseHeaders,
                    duration
                )
            }
        }.onFailure { ex ->
            Logger.e("tag_web_view_res_load", "okhttp load, url:$url, e:$ex")
            WebViewStatEvent(WebViewStatEvent.Action.LOAD)
                .also { event ->
                    event.url.set(url)
                    event.loaderType.set(LoaderType.OKHTTP.type)
                    event.method.set(method)
                    event.errorMsg.set(ex.localizedMessage)
                    event.addParams(filterHeaders(request.headers))
                }.send()

            return webResp
        }

        return webResp
    }

}
