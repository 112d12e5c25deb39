/*
 * Sends every request to whatever URL the handler's resolveUrl returns for the original URL, and
 * logs the old and new hosts only when the URL string changed.
 */
package app.network.interceptor

import android.util.Log
import com.lanlatix.frame.network.HttpRequestHandler
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class HostReplaceInterceptor(
    private val host: HttpRequestHandler
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val oldHost = request.url.host
        val url = request.url.toString()
        val newUrl = host.resolveUrl(url)
        request = request.newBuilder().url(newUrl).build()
        val newHost = request.url.host

        // A change anywhere in the URL triggers the log, even when both hosts match.
        if (newUrl != url) {
            Log.i("tag_http_host_replace", "oldHost:$oldHost, newHost:$newHost")
        }

        return chain.proceed(request)
    }
}
