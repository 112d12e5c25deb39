package httpclient

import app.log.Logger
import okhttp3.OkHttpClient
import org.conscrypt.Conscrypt
import javax.net.ssl.SSLContext

/**
 * What every HTTP client of the app shares: TLS through Conscrypt (TLS 1.3 and current ciphers on
 * old Android versions too) when its native library loads, else the platform's TLS.
 */
object ClientBuilderConfig {
    private const val TAG = "tag_http_client"

    fun configure(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        try {
            if (Conscrypt.isAvailable()) {
                val trustManager = Conscrypt.getDefaultX509TrustManager()
                val context = SSLContext.getInstance("TLS", Conscrypt.newProvider())
                context.init(null, arrayOf(trustManager), null)
                builder.sslSocketFactory(context.socketFactory, trustManager)
            }
        } catch (e: Throwable) {
            Logger.w(TAG, "Conscrypt not used, platform TLS stays", e)
        }
        return builder
    }
}
