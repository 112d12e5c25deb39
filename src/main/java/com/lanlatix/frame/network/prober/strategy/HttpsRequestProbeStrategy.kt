/*
 * Probes whether a host answers HTTP by sending a GET to the configured probe URL with its
 * authority swapped for that host, and maps the outcome to a ProbeResult. It returns null when no
 * usable probe URL exists, so callers can tell "not applicable" apart from failure. Requests go
 * through a lazily built client that reuses the shared base client with this strategy's own
 * timeouts, and the time recorded counts from just before the request is built until a response or
 * error comes back.
 */
package com.lanlatix.frame.network.prober.strategy

import android.net.Uri
import com.lanlatix.frame.network.baseOkHttpClient
import com.lanlatix.frame.network.data.HostError
import app.AppHolder
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

private const val TAG = "tag_http_anti_ban_prober"

/**
 * HTTP 请求探测策略
 *
 * 使用 OkHttp 发送请求探测域名可用性。
 * 通过在 probeUrl 上替换 authority 来构建探测 URL，保留原始路径和参数。
 *
 * 错误处理：
 * - 2xx / 404: 视为成功（主机可响应）
 * - UnknownHostException: UNKNOWN_HOST
 * - SocketTimeoutException: SOCKET_TIMEOUT
 * - ConnectException / IOException: CONNECT_EXCEPTION
 */
class HttpsRequestProbeStrategy(
    private val connectTimeoutMs: Long = 10_000L,
    private val readTimeoutMs: Long = 10_000L
) : ProbeStrategy {

    override val name: String = "HttpsRequest"

    /**
     * Built on first probe; newBuilder shares the base client's connection pool and dispatcher,
     * and only the two timeouts differ.
     */
    private val probeClient: OkHttpClient by lazy {
        baseOkHttpClient.newBuilder()
            .connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS)
            .readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS)
            .build()
    }

    override fun probe(host: String, probeUrl: String?): ProbeResult? {
        // 检查 probeUrl 是否有配置
        if (probeUrl.isNullOrBlank()) {
            return null
        }

        // 解析 probeUrl 为 Uri，替换 authority，保留其余部分
        val probeUri = try {
            Uri.parse(probeUrl)
                .buildUpon()
                .authority(host)
                .build()
        } catch (e: Exception) {
            AppHolder.logger.e(
                TAG,
                "[$name] invalid probeUrl: $probeUrl"
            )
            // An unparseable URL is treated like an unconfigured one.
            return null
        }

        val startTime = System.currentTimeMillis()
        return try {
            val request = Request.Builder()
                .url(probeUri.toString())
                .get()
                .build()
            // use closes the response so the connection is released even when the body is never
            // read.
            probeClient.newCall(request).execute().use { response ->
                val costMs = System.currentTimeMillis() - startTime
                // A 404 still proves the host answered; any other non-2xx code is reported as
                // OTHER_EXCEPTION.
                if (response.isSuccessful || response.code == 404) {
                    AppHolder.logger.d(TAG, "[$name] success: $probeUri, ${costMs}ms")
                    ProbeResult.success(costMs)
                } else {
                    AppHolder.logger.i(TAG, "[$name] failed: $probeUri, code=${response.code}")
                    ProbeResult.failure(HostError.OTHER_EXCEPTION, System.currentTimeMillis() - startTime)
                }
            }
        } catch (e: UnknownHostException) {
            // UnknownHostException and SocketTimeoutException are IOException subclasses, so they
            // must be caught before the IOException clause or they would be reported as
            // CONNECT_EXCEPTION.
            ProbeResult.failure(HostError.UNKNOWN_HOST, System.currentTimeMillis() - startTime)
        } catch (e: SocketTimeoutException) {
            ProbeResult.failure(HostError.SOCKET_TIMEOUT, System.currentTimeMillis() - startTime)
        } catch (e: ConnectException) {
            ProbeResult.failure(HostError.CONNECT_EXCEPTION, System.currentTimeMillis() - startTime)
        } catch (e: IOException) {
            ProbeResult.failure(HostError.CONNECT_EXCEPTION, System.currentTimeMillis() - startTime)
        } catch (e: Throwable) {
            // Any other error is logged and turned into a failure, so probe reports it instead of
            // throwing.
            AppHolder.logger.e(TAG, "[$name] error: ${e.message}")
            ProbeResult.failure(HostError.OTHER_EXCEPTION, System.currentTimeMillis() - startTime)
        }
    }
}
