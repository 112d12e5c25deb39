package com.lanlatix.frame.network

import httpclient.ClientBuilderConfig
import app.network.interceptor.NetworkPermissionInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

/**
 * Built once on first access and then shared. All three timeouts are in milliseconds: 30000 ms,
 * 20000 ms and 20000 ms.
 */
val baseOkHttpClient: OkHttpClient by lazy {
    val builder = OkHttpClient.Builder()
    val unit = TimeUnit.MILLISECONDS
    ClientBuilderConfig.configure(builder.connectTimeout(30000L, unit).readTimeout(20000L, unit).writeTimeout(20000L, unit))
        .addInterceptor(NetworkPermissionInterceptor())
        .build()
}

/**
 * API, SOCKET, STAT and DNS keep the default Dispatcher limits.
 */
fun createClient(type: ClientType): Dispatcher {
    return when (type) {
        ClientType.API, ClientType.SOCKET, ClientType.STAT, ClientType.DNS -> Dispatcher()

        ClientType.IMAGE, ClientType.WEB -> {
            // At least 2, so single-core devices still get usable limits.
            val cpuCount = Runtime.getRuntime().availableProcessors().coerceAtLeast(2)
            Dispatcher().apply {
                // Example with 8 cores: 8*5=40 here, and below 8*3=24 is capped to 20, then
                // compared with half of maxRequests.
                maxRequests = (cpuCount * 5).coerceAtMost(48)
                maxRequestsPerHost = minOf((cpuCount * 3).coerceAtMost(20), maxRequests / 2)
            }
        }

        ClientType.FILE -> {
            val cpuCount = Runtime.getRuntime().availableProcessors().coerceAtLeast(2)
            Dispatcher().apply {
                // Example: 2 cores gives 4 and 2. 12 cores gives 16 (24 capped) and 8 (12 capped).
                maxRequests = (cpuCount * 2).coerceIn(4, 16)
                maxRequestsPerHost = cpuCount.coerceIn(2, 8)
            }
        }
    }
}
