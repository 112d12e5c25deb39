/*
 * Watches each call and, when it fails with an IOException whose message mentions a connection
 * reset, logs the host and tells the injected DNS resolver to mark that host. The original
 * exception is then rethrown unchanged.
 */
package app.network.interceptor

import app.AppHolder as AppContextHolder
import com.lanlatix.frame.network.dns.EnhancedHttpDns
import java.io.IOException
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

class ConnectionResetInterceptor(
    private val dns: EnhancedHttpDns
) : Interceptor {

    fun isConnectionReset(e: IOException): Boolean {
        // Matching ignores case through Locale.ROOT, and a null message counts as no reset.
        val msg = e.message?.lowercase(Locale.ROOT) ?: return false
        return msg.contains("connection reset")
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestHost = request.url.host
        try {
            return chain.proceed(request)
        } catch (e: IOException) {
            if (isConnectionReset(e)) {
                AppContextHolder.getLogger().logError(
                    "tag_http_dns",
                    "ConnectionResetDetectInterceptor, connection reset detected for: $requestHost, error: ${e.message}"
                )
                dns.markConnectionReset(requestHost)
            }
            throw e
        }
    }
}
