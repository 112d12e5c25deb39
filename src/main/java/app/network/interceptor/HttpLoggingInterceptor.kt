/*
 * Writes each call's request and response to debug output. The request body is copied into a
 * buffer and decoded, then the call proceeds. The response body is fully buffered and read from a
 * clone, so the caller can still consume it. Timing, protocol, TLS details and the cache and
 * network flags are joined into one message, which logChunked splits for the logger. Failures of
 * the call itself are logged as errors and rethrown.
 */
package app.network.interceptor

import android.os.SystemClock
import app.AppHolder as AppContextHolder
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

class HttpLoggingInterceptor : Interceptor {

    companion object {
        private val UTF8 = Charset.forName("UTF-8")
        private const val MAX_LOG_LENGTH = 2000
    }

    /**
     * Splits the text into pieces of at most MAX_LOG_LENGTH characters. For example, 4500
     * characters log as 2000, 2000, then 500. Exactly 2000 logs once, and an empty string logs one
     * empty line.
     */
    fun logChunked(message: String) {
        var message = message
        while (message.length > MAX_LOG_LENGTH) {
            val msg = message.substring(0, MAX_LOG_LENGTH)
            message = message.substring(MAX_LOG_LENGTH)
            AppContextHolder.getLogger().logDebug("tag_http_log", msg)
        }
        AppContextHolder.getLogger().logDebug("tag_http_log", message)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        var requestBody = ""

        val body = request.body
        if (body != null) {
            val buffer = Buffer()
            // Only this copy is decoded; the request itself is passed on as it is.
            body.writeTo(buffer)
            var charset: Charset? = UTF8
            val mediaType = body.contentType()
            if (mediaType != null) {
                // A charset named in the Content-Type wins; otherwise UTF-8 is used.
                charset = mediaType.charset(charset)
            }
            requestBody = buffer.readString(charset!!)
        }

        // The elapsed time covers the rest of the chain plus buffering the response body, but not
        // reading the request body.
        val startNs = SystemClock.elapsedRealtime()
        val response: Response
        try {
            response = chain.proceed(request)
        } catch (e: Throwable) {
            AppContextHolder.getLogger().logError("tag_http_log", "HttpLoggingInterceptor, \n\trequest:$request, \n\te:$e")
            throw e
        }

        var responseBodyString = ""
        val responseBody = response.body
        if (responseBody != null) {
            val source = responseBody.source()
            source.request(java.lang.Long.MAX_VALUE) // Buffer the entire body.
            val buffer = source.buffer

            var charset: Charset? = UTF8
            val contentType = responseBody.contentType()
            if (contentType != null) {
                try {
                    // An unsupported charset keeps the UTF-8 default instead of failing the call.
                    charset = contentType.charset(UTF8)
                } catch (e: UnsupportedCharsetException) {
                    // Unable to decode the response body by charset.
                }

            }

            responseBodyString = buffer.clone().readString(charset!!)
        }

        val time = SystemClock.elapsedRealtime() - startNs
        val protocol = response.protocol
        val tlsVersion = response.handshake?.tlsVersion
        val cipherSuite = response.handshake?.cipherSuite
        val isCacheResponse = response.cacheResponse != null
        val isNetworkResponse = response.networkResponse != null
        val message =
            "success, \n    time:$time, \n    request:$request, \n    requestBody:$requestBody, \n    protocol:$protocol, \n    tlsVersion:$tlsVersion, cipherSuite:$cipherSuite, \n    cacheResponse:$isCacheResponse, networkResponse:$isNetworkResponse, \n    response:$response, \n    responseBody:$responseBodyString"

        logChunked(message)
        return response
    }
}
