/*
 * Turns a SecurityException whose message contains the missing-INTERNET-permission text into an
 * IOException with the same message, so callers handle it as an ordinary network failure. Any
 * other SecurityException, including one with an empty message, is rethrown as is.
 */
package app.network.interceptor

import android.text.TextUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * java.lang.SecurityException: Permission denied (missing INTERNET permission?)
 * <p>
 * 在这捕获 转换为net exp
 */
class NetworkPermissionInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            chain.proceed(chain.request())
        } catch (e: SecurityException) {
            val message = e.message
            if (TextUtils.isEmpty(message) || !message!!.contains("Permission denied (missing INTERNET permission?)")) {
                throw e
            }
            throw IOException(message)
        }
    }
}
