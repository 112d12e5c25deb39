/*
 * Resolves a hostname over DNS-over-HTTPS using GET requests to url through an OkHttpClient.
 * lookup rejects names without a registrable domain. executeRequestsWithTtl then sends an A query,
 * plus an AAAA query when ipv6Enabled, in parallel, turning each OkHttp callback into a suspension
 * via awaitResponse and ResponseCallback. Merged answers go to HappyEyeballsAddressSorter with
 * preferIpv6, and an empty outcome becomes an UnknownHostException via throwLookupFailure.
 */
package com.lanlatix.frame.network.dns

import app.AppHolder
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import java.io.IOException
import java.net.UnknownHostException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import app.net.DnsRecord
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.publicsuffix.PublicSuffixDatabase

class DnsOverHttps private constructor(
    private val client: OkHttpClient,
    val url: HttpUrl,
    private val ipv6Enabled: Boolean,
    private val preferIpv6: Boolean
) {
    /**
     * Refuses names flagged by isPrivateHostname before any request is made.
     */
    suspend fun lookup(hostname: String): List<DnsRecord> {
        if (isPrivateHostname(hostname)) {
            throw UnknownHostException("Refusing to resolve private hostname: $hostname")
        }
        return executeRequestsWithTtl(hostname)
    }

    private suspend fun executeRequestsWithTtl(hostname: String): List<DnsRecord> = coroutineScope {

        val startMs = System.currentTimeMillis()

        val calls = mutableListOf<Call>()
        // Query type 1 = A record
        calls.add(client.newCall(buildRequest(hostname, 1)))
        if (ipv6Enabled) {
            // Query type 28 = AAAA record
            calls.add(client.newCall(buildRequest(hostname, 28)))
        }

        // The async blocks may run concurrently on Dispatcher.io(), so this shared list is guarded
        // by synchronized; a failed call yields an empty list so the other query's answers still
        // count.
        val failures = ArrayList<Exception>()
        val results = calls
            .map { call ->
                async(Dispatcher.io()) {
                    try {
                        parseResponse(hostname, awaitResponse(call))
                    } catch (t: Exception) {
                        synchronized(failures) { failures.add(t) }
                        emptyList()
                    }
                }
            }.awaitAll()
            .flatten()

        val callsDuration = System.currentTimeMillis() - startMs
        AppHolder.logger().i("tag_http_dns", "[DnsOverHttps] exeReqWithTtl for $hostname callsDuration: ${callsDuration}, results: $results")

        // Only the list returned by sortOrCheck decides success below.
        val finalResult = HappyEyeballsAddressSorter.sortOrCheck(results, preferIpv6)


        val finalDuration = System.currentTimeMillis() - startMs
        AppHolder.logger().i("tag_http_dns", "[DnsOverHttps] exeReqWithTtl for $hostname finalDuration: ${finalDuration}, finalResult: $finalResult")

        // Also reached when every call succeeded without answers, leaving failures empty.
        if (finalResult.isEmpty()) {
            throwLookupFailure(hostname, failures)
        }

        finalResult
    }

    /**
     * Rethrows a first failure that is already UnknownHostException; otherwise wraps it, e.g. an A
     * query failing with HTTP 500 and AAAA timing out gives the HTTP 500 IOException as cause and
     * the timeout as suppressed.
     */
    private fun throwLookupFailure(hostname: String, failures: List<Exception>): Nothing {
        if (failures.isEmpty()) {
            throw UnknownHostException(hostname)
        }

        val firstFailure = failures.first()
        if (firstFailure is UnknownHostException) {
            throw firstFailure
        }

        throw UnknownHostException("DNS lookup failed for $hostname").apply {
            initCause(firstFailure)
            failures.drop(1).forEach { addSuppressed(it) }
        }
    }

    /**
     * Cancelling the suspended coroutine cancels the OkHttp call.
     */
    private suspend fun awaitResponse(call: Call): Response {
        return suspendCancellableCoroutine { continuation ->
            call.enqueue(ResponseCallback(continuation))
            continuation.invokeOnCancellation { call.cancel() }
        }
    }

    private fun buildRequest(hostname: String, type: Int): Request {
        // RFC 8484 GET requests carry the query as unpadded base64url in the dns parameter, hence
        // dropping the = padding.
        val query = DnsWireCodec.encodeQuery(hostname, type).base64Url().replace("=", "")
        val requestUrl = url.newBuilder().addQueryParameter("dns", query).build()
        return Request.Builder()
            .url(requestUrl)
            .header("Accept", DNS_MESSAGE_MEDIA_TYPE.toString())
            .get()
            .build()
    }

    /**
     * use closes the response on every path, including the throws below.
     */
    private fun parseResponse(hostname: String, response: Response): List<DnsRecord> {
        return response.use { res ->
            if (!res.isSuccessful) throw IOException("HTTP ${res.code}: ${res.message}")
            val body = res.body ?: throw IOException("Empty DNS response body")

            // contentLength is -1 when no length is declared, so this cap only rejects a declared
            // size above 65536.
            if (body.contentLength() > 65536L) {
                throw IOException("Response exceeds 65536 bytes")
            }

            val bytes = body.source().readByteString()
            DnsWireCodec.parseAnswers(hostname, bytes)
        }
    }

    /**
     * Resumes only while the continuation is active, so a callback arriving after cancellation
     * does not resume it.
     */
    private class ResponseCallback(
        private val continuation: CancellableContinuation<Response>,
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            if (continuation.isActive) {
                continuation.resumeWithException(e)
            }
        }

        override fun onResponse(call: Call, response: Response) {
            if (continuation.isActive) {
                continuation.resume(response)
            }
        }
    }

    /**
     * IPv6 is enabled and preferred by default; build throws IllegalArgumentException when client
     * or url was never set.
     */
    class Builder {
        private var client: OkHttpClient? = null
        private var url: HttpUrl? = null
        private var ipv6Enabled: Boolean = true
        private var preferIpv6: Boolean = true

        fun setClient(client: OkHttpClient) = apply { this.client = client }
        fun setUrl(url: String) = apply { this.url = url.toHttpUrl() }
        fun setIpv6Enabled(enabled: Boolean) = apply { ipv6Enabled = enabled }
        fun setPreferIpv6(preferIpv6: Boolean) = apply { this.preferIpv6 = preferIpv6 }

        fun build() = DnsOverHttps(
            requireNotNull(client) { "DoH client not set" },
            requireNotNull(url) { "DoH url not set" },
            ipv6Enabled,
            preferIpv6
        )
    }

    companion object {
        private val DNS_MESSAGE_MEDIA_TYPE = "application/dns-message".toMediaType()

        /**
         * A null result means no registrable domain, e.g. the single label localhost or a bare
         * suffix such as com.
         */
        private fun isPrivateHostname(hostname:String): Boolean {
            val tld = PublicSuffixDatabase.get().getEffectiveTldPlusOne(hostname)
            return tld == null
        }
    }
}
