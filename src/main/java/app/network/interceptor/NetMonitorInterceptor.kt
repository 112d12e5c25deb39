/*
 * Times each call from before proceed until the response returns. For a response with a body and a
 * positive declared size, it reports a TRAFFIC stat event carrying the path, host, size, duration,
 * protocol and TLS version. In debug builds the same figures, plus the cipher suite, are logged.
 * The response is returned untouched, and its body is never read here.
 */
package app.network.interceptor

import android.os.SystemClock
import app.AppHolder as AppContextHolder
import com.lanlatix.frame.network.stat.NetMonitorStatEvent
import okhttp3.Interceptor
import okhttp3.Response

class NetMonitorInterceptor: Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val startTime = SystemClock.elapsedRealtime()

        val response = chain.proceed(request)
        val body = response.body
        if (body != null) {
            val url = request.url
            val duration = SystemClock.elapsedRealtime() - startTime
            // The length is the declared content length, -1 when unknown, so bodies with no
            // declared size skip the stat event but still get debug logging.
            val length = body.contentLength() // 下载字节数
            val protocol = response.protocol
            val tlsVersion = response.handshake?.tlsVersion

            if (length > 0) {
                NetMonitorStatEvent(NetMonitorStatEvent.Action.TRAFFIC).also {
                    it.path().set(url.encodedPath)
                    it.host().set(url.host)
                    it.size().set(length)
                    it.duration().set(duration)
                    it.protocol().set(protocol)
                    it.tlsVersion().set(tlsVersion)
                }.report()
            }

            if (AppContextHolder.isDebug()) {
                val cipherSuite = response.handshake?.cipherSuite
                AppContextHolder.getLogger().logDebug(
                    "tag_http_net_monitor", "url:$url" +
                            ", duration:$duration" +
                            ", bytesSize:$length" +
                            ", protocol:$protocol" +
                            ", tlsVersion:$tlsVersion" +
                            ", cipherSuite:$cipherSuite"
                )
            }
        }
        return response
    }
}
