package app.toast2

import androidx.annotation.StringRes
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource

/** The toasts of Toaster.kt, for callers that reach them as `Toaster.x(...)`. */
object Toaster {
    @JvmStatic
    fun toastIfFailed(rlt: Resource<*>) = app.toast2.toastIfFailed(rlt)

    @JvmStatic
    fun toastResult(rlt: Resource<*>) = app.toast2.toastResult(rlt)

    @JvmStatic
    fun toastText(text: CharSequence) = app.toast2.toastText(text)

    @JvmStatic
    fun toastTextFor(text: CharSequence, duration: Int) = app.toast2.toastTextFor(text, duration)

    @JvmStatic
    fun toastResource(@StringRes resId: Int) = app.toast2.toastResource(resId)

    @JvmStatic
    fun toastResourceFor(@StringRes resId: Int, duration: Int) = app.toast2.toastResourceFor(resId, duration)

    /** The short forms callers use: a text, a string resource, or a string resource for [duration]. */
    @JvmStatic
    fun show(text: CharSequence) = app.toast2.toastText(text)

    @JvmStatic
    fun show(@StringRes resId: Int) = app.toast2.toastResource(resId)

    @JvmStatic
    fun show(@StringRes resId: Int, duration: Int) = app.toast2.toastResourceFor(resId, duration)

    @JvmStatic @JvmOverloads
    fun toastError(error: DownloadError, sequence: CharSequence? = null) = app.toast2.toastError(error, sequence)
}
