/*
 * Routes each request through a per-host node manager: the group provider returns a HostProvider
 * for the request's host, that manager may resolve a different host, and the URL is rewritten to
 * it. The outcome goes back to the same manager, keyed by the resolved host rather than the
 * original one. Success resets its error count, and a failure records a typed error. After
 * recording, the exception is rethrown, so callers see the same failure.
 */
package app.network.interceptor

import app.AppHolder as AppContextHolder
import com.lanlatix.frame.network.data.HostError
import com.lanlatix.frame.network.host.HostProvider
import com.lanlatix.frame.network.hostgroup.HostGroupProvider
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.Response

class HostGroupInterceptor(
    // 节点地址管理
    private val hostGroupManager: HostGroupProvider
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // 获取原始请求
        var request = chain.request()
        val curHost = request.url.host
        // 获取请求节点地址管理
        val hostManager: HostProvider = hostGroupManager.getHostManager(curHost)
        // 获取可用节点地址
        val newHost: String = hostManager.resolveHost(curHost)
        // The request is rebuilt only when the host actually changes; the scheme, path and query
        // stay as they were.
        if (curHost != newHost) {
            //切换了新节点
            val oldHost = request.url.host
            if (AppContextHolder.isDebug()) {
                AppContextHolder.getLogger().logDebug(
                    "tag_http_host_replace",
                    "request intercept, host replaced:$oldHost => $newHost, path:${request.url.encodedPath}"
                )
            }
            request =
                request.newBuilder().url(request.url.newBuilder().host(newHost).build()).build()//替换host
        }
        return try {
            val mResponse = chain.proceed(request)
            // 服务请求成功,重置异常计数
            hostManager.resetErrorCount(newHost)
            mResponse
        } catch (e: UnknownHostException) {
            // UnknownHostException异常,计数+1
            hostManager.recordError(newHost, HostError.UNKNOWN_HOST)
            throw e
        } catch (e: SocketTimeoutException) {
            hostManager.recordError(newHost, HostError.SOCKET_TIMEOUT)
            throw e
        } catch (e: java.net.ConnectException) {
            hostManager.recordError(newHost, HostError.CONNECT_EXCEPTION)
            throw e
        } catch (e: Throwable) {
            hostManager.recordError(newHost, HostError.OTHER_EXCEPTION)
            throw e
        }
    }

}
