package jscallback

import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse

/**
 * Answers one call that a web page made to the app: [resolve] with the result, or [reject] with
 * a bridge error. [onSuccess], [success] and [onError] are the same answers under the names the
 * handlers use.
 */
interface JsCallback<T> {
    fun resolve(data: T)

    fun reject(error: JSResponse.JSError)

    /** Fails the call with an error [code]; see [ResponseUtils.error]. */
    fun error(code: Int, message: String?) = ResponseUtils.error(this, code, message)

    fun onSuccess(data: T) = resolve(data)

    fun success(data: T) = resolve(data)

    fun onError(error: JSResponse.JSError) = reject(error)
}
