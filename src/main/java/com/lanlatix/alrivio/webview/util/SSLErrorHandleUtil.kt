package com.lanlatix.alrivio.webview.util

import android.net.Uri
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.widget.CommonDialog
import resource.resString

/**
 * Asks the user what to do with a page whose SSL certificate failed: [onProceed] loads it anyway,
 * [onCancel] gives up on it (the client cancels the load and tells its host).
 */
object SSLErrorHandleUtil {
    fun createDialog(url: String?, onProceed: () -> Unit, onCancel: () -> Boolean): CommonDialog {
        val host = url?.let { Uri.parse(it).host } ?: url ?: ""
        return CommonDialog.CommonDialogBuilder()
            .title(R.string.web_ssl_error_title.resString)
            .message(String.format(R.string.web_ssl_error_tip.resString, host))
            .onConfirm(onProceed)
            .onCancel { onCancel() }
            .cancelable(false)
            .build()
    }
}
