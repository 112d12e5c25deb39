/*
 * Adds a shared set of headers to every request from the current NetworkService config. Token and
 * device ids are added only when the config says a token is needed. Then come the app, locale,
 * region, channel and page fields, fixed device and platform values, a per-request id, the app
 * name and finally any extra headers from the config. The headers go onto a copy of the request,
 * and that copy is what proceeds down the chain.
 */
package app.network.interceptor

import app.AppHolder as AppContextHolder
import com.lanlatix.frame.network.HeaderUtil
import com.lanlatix.frame.network.NetworkService
import java.io.IOException
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 通用参数
 */
class CommonParamsInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // The builder starts from the existing headers, so headers already on the request are
        // kept; whether addHeader replaces or appends is up to HeaderUtil.
        val headerBuilder = request.headers.newBuilder()

        val config = NetworkService.instance().getConfig()

        if (config.needsToken()) {
            HeaderUtil.addHeader(headerBuilder, "token", config.token)
            HeaderUtil.addHeader(headerBuilder, "device_id", config.deviceId)
            HeaderUtil.addHeader(headerBuilder, "new_device_id", config.newDeviceId)
        }

        HeaderUtil.addHeader(headerBuilder, "package_name", config.packageName)
        HeaderUtil.addHeader(headerBuilder, "version_code", config.versionCode)
        HeaderUtil.addHeader(headerBuilder, "language_code", config.languageCode)
        HeaderUtil.addHeader(headerBuilder, "lang_country_code", config.langCountryCode)
        HeaderUtil.addHeader(headerBuilder, "country_code", config.countryCode)
        HeaderUtil.addHeader(headerBuilder, "region", config.region)
        HeaderUtil.addHeader(headerBuilder, "device", "Android") // 设备名
        HeaderUtil.addHeader(headerBuilder, "platform", "android") // 平台
        HeaderUtil.addHeader(headerBuilder, "channel", config.channel) // 渠道
        HeaderUtil.addHeader(headerBuilder, "from_page", config.fromPage)

        val requestId = UUID.randomUUID()
        // The suffix is Unix time in whole seconds; for example, 1700000000123 ms gives
        // 1700000000.
        val random = System.currentTimeMillis() / 1000
        HeaderUtil.addHeader(headerBuilder, "req_id", "$requestId:${random}") // 请求链码
        HeaderUtil.addHeader(headerBuilder, "app_name", AppContextHolder.appName())

        val extraHeaders = config.extraHeaders
        if (extraHeaders != null) {
            for ((key, value) in extraHeaders) {
                HeaderUtil.addHeader(headerBuilder, key, value)
            }
        }

        builder.headers(headerBuilder.build())
        return chain.proceed(builder.build())
    }
}
