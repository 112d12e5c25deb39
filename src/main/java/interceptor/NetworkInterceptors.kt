package interceptor

import android.os.SystemClock
import app.AppHolder
import com.lanlatix.frame.network.NetworkConfig
import com.lanlatix.frame.network.NetworkService
import com.lanlatix.frame.util.extractHost
import java.io.IOException
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import retrofit2.Invocation

/** The app's headers: who asks (token), with which app and language, and a fresh request id. */
internal fun Request.Builder.addAppHeaders(config: NetworkConfig): Request.Builder = apply {
    header("token", config.getToken())
    header("version_code", config.getVersionCode())
    header("package_name", config.getPackageName())
    header("channel", config.getAppChannel())
    header("device_channel", config.getDeviceChannel())
    header("language_code", config.getLanguage())
    header("locale", config.getLocale())
    header("platform", "android")
    header("req_id", "${UUID.randomUUID()}:${System.currentTimeMillis() / 1000}")
}

/**
 * Every API request carries the app's headers and counts as a core request while it runs, so the
 * stat clients hold back ([NetControlInterceptor]).
 */
class ApiRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val service = NetworkService.innerService as NetworkService
        val request = chain.request().newBuilder().addAppHeaders(service.getConfig()).build()
        service.beginCoreReq()
        try {
            return chain.proceed(request)
        } finally {
            service.finishCoreReq()
        }
    }
}

/**
 * For a Retrofit API call, an HTTP error or a failed transport comes back as a JSON reply
 * `{"code", "message"}` (the HTTP status, or 1008 as for the socket's HTTP requests), so the API's
 * Resource gets a Failure. Plain calls on the client (offline H5 downloads, socket HTTP requests)
 * keep their failed response or exception.
 */
class ApiResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.tag(Invocation::class.java) == null) return chain.proceed(request)
        val (code, message) = try {
            val response = chain.proceed(request)
            if (response.isSuccessful) return response
            response.close()
            response.code to response.message
        } catch (e: IOException) {
            1008 to (e.message ?: e.javaClass.simpleName)
        }
        val json = JSONObject().put("code", code).put("message", message).toString()
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(200)
            .message(message)
            .body(json.toResponseBody("application/json; charset=utf-8".toMediaType()))
            .build()
    }
}

/** Debug builds: each request's method, URL, status and time in the log. */
class DebugLogInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = SystemClock.elapsedRealtime()
        try {
            val response = chain.proceed(request)
            AppHolder.logger().d("tag_http", "${request.method} ${request.url} -> ${response.code} in ${SystemClock.elapsedRealtime() - start} ms")
            return response
        } catch (e: IOException) {
            AppHolder.logger().e("tag_http", "${request.method} ${request.url} failed in ${SystemClock.elapsedRealtime() - start} ms", e)
            throw e
        }
    }
}

/**
 * Stat and report requests wait while core (API) requests run, at most [MAX_WAIT_MS], so they do
 * not take bandwidth from them.
 */
class NetControlInterceptor(private val service: NetworkService) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val deadline = SystemClock.elapsedRealtime() + MAX_WAIT_MS
        while (service.coreReqCount.get() > 0 && SystemClock.elapsedRealtime() < deadline) {
            Thread.sleep(50)
        }
        return chain.proceed(chain.request())
    }

    private companion object {
        const val MAX_WAIT_MS = 3000L
    }
}

/** Web requests to the app's own hosts carry the app's headers; other hosts get none of them. */
class WebRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val config = NetworkService.innerService.getConfig()
        val appHosts = config.getApiHosts() + config.getBaseUrl().extractHost()
        if (request.url.host !in appHosts) return chain.proceed(request)
        return chain.proceed(request.newBuilder().addAppHeaders(config).build())
    }
}
