/*
 * Reports HTTP stats only for requests whose core_req header is "1"; other requests just pass
 * through. On a response it records the path, HTTP status, a server code read from the JSON body,
 * duration, host, protocol and TLS version. On any thrown error it records the path, a fixed
 * status 1008, the duration, the error message and the host, then rethrows. readBody lets the JSON
 * be inspected while the caller still receives an unread body.
 */
package app.network.interceptor

import android.os.SystemClock
import app.AppHolder as AppContextHolder
import com.lanlatix.frame.network.stat.NetProtocolStatEvent
import com.lanlatix.frame.util.toJsonObject
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

class ProtocolStatInterceptor : Interceptor {

    fun readBody(body: ResponseBody): String {
        // Buffers the whole body from the source, then reads a clone of that buffer, leaving the
        // body unconsumed.
        val source = body.source()
        source.request(Long.MAX_VALUE)
        return source.buffer.clone().readUtf8()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestUrl = request.url
        // The action is the encoded path with every "/api/" removed; for example, /api/user/info
        // becomes user/info.
        val action = requestUrl.encodedPath.replace("/api/", "")
        val host = requestUrl.host
        // A missing header counts as not core.
        val isCoreReq = request.headers["core_req"] == "1"
        val start = SystemClock.elapsedRealtime()
        try {
            val response = chain.proceed(request)
            if (isCoreReq) {
                val duration = SystemClock.elapsedRealtime() - start
                val statusCode = response.code
                val protocol = response.protocol
                val tlsVersion = response.handshake?.tlsVersion
                // The server code is the JSON "code" integer only for successful responses that
                // have a body. A failed response, no body, JSON that doesn't parse or a read error
                // all give 0.
                val serverCode = if (response.isSuccessful) {
                    response.body?.let {
                        try {
                            readBody(it).toJsonObject()?.optInt("code") ?: 0
                        } catch (e: Exception) {
                            AppContextHolder.getLogger().logError(
                                "tag_http_stat",
                                "HttpProtocolStatInterceptor, get server code error:$e, request:$request"
                            )
                            0
                        }
                    } ?: 0
                } else {
                    0
                }
                NetProtocolStatEvent(NetProtocolStatEvent.Action.HTTP).also {
                    it.path().set(action)
                    it.statusCode().set(statusCode)
                    it.serverCode().set(serverCode)
                    it.duration().set(duration)
                    it.host().set(host)
                    it.protocol().set(protocol)
                    it.tlsVersion().set(tlsVersion)
                }.report()
            }
            return response
        } catch (e: Throwable) {
            if (isCoreReq) {
                val duration = SystemClock.elapsedRealtime() - start
                NetProtocolStatEvent(NetProtocolStatEvent.Action.HTTP).also {
                    it.path().set(action)
                    // 发生异常
                    it.statusCode().set(1008)
                    it.duration().set(duration)
                    it.errorMessage().set(e.localizedMessage)
                    it.host().set(host)
                }.report()
            }
            throw e
        }
    }

}
