package webcallback

import android.app.Activity
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import androidx.lifecycle.LifecycleOwner
import bridge.message.NativeMessage
import com.lanlatix.alrivio.webview.constant.NavigationBarMode

/**
 * Host of a web view (its fragment or activity): the web view's clients report page loads, errors,
 * renderer failures, progress and title to it, and ask it whether it is still active first.
 */
interface WebViewCallback {
    val activity: Activity?

    /** Owner whose lifecycle the page's work (sounds, observers) follows. */
    val lifeCycleOwner: LifecycleOwner?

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

    fun hideNavigationBar()

    fun setNavigationBarMode(mode: NavigationBarMode)

    fun setImmersionMode()

    /** The page reported (JS pageLoadSuccess) that it has finished loading its content. */
    fun onPageLoadSuccess()

    /** Sends a message to the page through the host's web view bridges. */
    fun <T> notifyNativeMessage(nativeMessage: NativeMessage<T>)
}
