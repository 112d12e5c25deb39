/*
 * Shows toast messages for text, string resources and Resource results. Each toast is posted to
 * the UI thread, then shown either as a system toast or as the dispatcher's custom toast. Result
 * helpers turn Success and Failure into messages. Failures go through toastError, which prefers
 * the server message with its code and otherwise uses a caller-supplied text. Error durations are
 * toastSecond times 1000.
 */
package app.toast2

import androidx.annotation.StringRes
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import app.toast.ToastDispatcher
import app.view.ResourceUtils
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.alrivio.R

/**
 * Only a Failure shows a toast, with the generic failed text as the fallback. Any other result is
 * silent.
 */
fun toastIfFailed(rlt: Resource<*>) {
    if (rlt is Resource.Failure) {
        toastError(rlt.error, ResourceUtils.getString(R.string.common_failed))
    }
}

/** [toastIfFailed] in the receiver form its callers use: `result.toastIfFailed()`. */
@JvmName("toastIfFailedOf")
fun Resource<*>.toastIfFailed() = toastIfFailed(this)

fun toastResource(@StringRes resId: Int) {
    toastResourceFor(resId, 0)
}

/**
 * Posting through runOnUiThread lets callers use this from any thread.
 */
fun toastResourceFor(@StringRes resId: Int, duration: Int) {
    runOnUiThread {
        showResourceNow(resId, duration)
    }
}

fun toastText(text: CharSequence) {
    toastTextFor(text, 0)
}

fun toastTextFor(text: CharSequence, duration: Int) {
    runOnUiThread {
        showTextNow(text, duration)
    }
}

/**
 * With a non-empty msg and a non-zero serverCode, the message is formatted together with the code.
 * With a non-empty msg alone, it is shown as is. Otherwise the sequence is shown. If both are
 * empty, nothing is shown. A toastSecond of 2 gives a duration of 2000.
 */
fun toastError(error: DownloadError, sequence: CharSequence? = null) {
    when {
        error.msg.isNotEmpty() -> {
            if (error.serverCode != 0) {
                toastTextFor(
                    ResourceUtils.getString(
                        R.string.commonui_error_msg,
                        error.msg,
                        error.serverCode
                    ), error.toastSecond * 1000
                )
            } else {
                toastTextFor(error.msg, error.toastSecond * 1000)
            }
        }
        !sequence.isNullOrEmpty() -> {
            toastTextFor(sequence, error.toastSecond * 1000)
        }
    }
}

/**
 * Success shows the success text. Failure passes a fallback that already embeds the server code.
 * Any other result shows nothing.
 */
fun toastResult(rlt: Resource<*>) {
    if (rlt is Resource.Success) {
        toastText(ResourceUtils.getString(R.string.common_success))
    } else if (rlt is Resource.Failure) {
        toastError(
            rlt.error,
            ResourceUtils.getString(
                R.string.commonui_error_msg,
                ResourceUtils.getString(R.string.common_failed),
                rlt.error.serverCode
            )
        )
    }
}

/** [toastResult] for this result, in the form the callers write it. */
@JvmName("toastResultOf")
fun Resource<*>.toastResult() = toastResult(this)

/**
 * isSystemToastEnabled is checked on every call, so the choice between system and custom toast can
 * change between toasts.
 */
private fun showTextNow(text: CharSequence, duration: Int) {
    if (ToastDispatcher.isSystemToastEnabled()) {
        ToastDispatcher.makeText(AppUtil.getContext(), text, duration).show()
    } else {
        ToastDispatcher.showCustomToast(text, duration)
    }
}

private fun showResourceNow(@StringRes resId: Int, duration: Int) {
    if (ToastDispatcher.isSystemToastEnabled()) {
        ToastDispatcher.makeTextFromRes(AppUtil.getContext(), resId, duration).show()
    } else {
        ToastDispatcher.showCustomToast(ResourceUtils.getString(resId), duration)
    }
}
