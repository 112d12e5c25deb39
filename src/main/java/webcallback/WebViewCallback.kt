package webcallback

import android.app.Activity
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler

/**
 * Host of a web view (its fragment or activity): the web view's clients report page loads, errors,
 * renderer failures, progress and title to it, and ask it whether it is still active first.
 */
interface WebViewCallback {
    val activity: Activity?

    fun isHostActive(): Boolean

    fun closeWebView()

    fun onPageStarted(url: String?, favicon: Bitmap?)

    fun onPageFinished(url: String?)

    fun onProgressChanged(progress: Int)

    fun setTitle(title: String?)

    fun onReceivedError(url: String?, code: Int, message: String?)

    fun onReceivedSslError(handler: SslErrorHandler?, error: SslError?)

    fun onRenderProcessGone(didCrash: Boolean)

    fun onRenderProcessOOM(msg: String)

    fun onWebviewCoreCheckInvalid()
}
