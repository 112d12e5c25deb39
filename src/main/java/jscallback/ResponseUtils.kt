package jscallback

import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse

/** Fails bridge calls by error code. */
object ResponseUtils {
    /**
     * Rejects [callback] with the bridge error that has [code]; a code the bridge does not know
     * is reported as [JSResponse.JSError.CLIENT_ERROR].
     */
    @JvmStatic
    fun error(callback: JsCallback<*>, code: Int, message: String?) {
        val error = JSResponse.JSError.values().firstOrNull { it.code == code } ?: JSResponse.JSError.CLIENT_ERROR
        callback.reject(error)
    }

    @JvmStatic
    fun fail(callback: JsCallback<*>, code: Int) = error(callback, code, null)
}
