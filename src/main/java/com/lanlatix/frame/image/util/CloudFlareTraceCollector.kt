package com.lanlatix.frame.image.util

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * For an image that failed on a Cloudflare host: the host's trace page (/cdn-cgi/trace), which
 * tells the data centre and the client's address as Cloudflare saw them.
 */
object CloudFlareTraceCollector {
    private val rayPattern = Regex("^[0-9a-f]{16}(-[A-Z]{3})?$")

    private val client by lazy { OkHttpClient.Builder().callTimeout(10, TimeUnit.SECONDS).build() }

    /** A cf-ray header value: 16 hex digits, then the data centre ("7d2a1c3b4e5f6a7b-FRA"). */
    fun isCfRayValid(cfRay: String?): Boolean = cfRay != null && rayPattern.matches(cfRay)

    /** The trace page's URL with its answer ("url colo=FRA ip=..."); null when it does not answer. */
    suspend fun fetchCfTraceUrl(url: String, cfRay: String?, error: String?): String? = withContext(Dispatcher.io()) {
        val host = url.toHttpUrlOrNull()?.host ?: return@withContext null
        val traceUrl = "https://$host/cdn-cgi/trace"
        runCatching {
            client.newCall(Request.Builder().url(traceUrl).build()).execute().use { response ->
                val lines = response.body?.string().orEmpty().lines()
                val trace = lines.filter { it.startsWith("colo=") || it.startsWith("ip=") }.joinToString(" ")
                if (response.isSuccessful) "$traceUrl $trace (ray:$cfRay, error:$error)" else null
            }
        }.getOrNull()
    }
}
