/*
 * Shows an exit-agency anchor message as a confirm-only dialog on the main thread. If the
 * template's toast text is null or empty, the dismiss callback runs at once instead. Confirming
 * sends a read reply through ExitAgencyReadAction, and closing the dialog runs the callback
 * through ExitAgencyDismissAction. The dialog can only be closed with its button, not by back or
 * an outside touch.
 */
package com.lanlatix.alrivio.anchor.manager

import anchor.data.AnchorMessage
import app.view.ResourceUtils
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import kotlinx.coroutines.withContext

internal suspend fun AnchorManager.handleExitAgencyMessage(message: AnchorMessage, dismiss: Runnable?) {
    // Without a template nothing is shown and dismiss is not run.
    val template = message.template ?: return
    val tip = template.toast
    if (tip.isNullOrEmpty()) {
        dismiss?.run()
        return
    }
    withContext(Dispatcher.main) {
        // If the current activity is not a BaseActivity, no dialog is shown and dismiss is never
        // run.
        val activity = AppUtil.currentActivity as? BaseActivity ?: return@withContext
        val commonDialog = CommonDialog.CommonDialogBuilder()
            .message(tip)
            .positiveText(ResourceUtils.getString(R.string.commonui_confirm))
            .onPositive(ExitAgencyReadAction(this@handleExitAgencyMessage, message))
            .showNegative(false)
            .cancelable(false)
            .cancelOnTouchOutside(false)
            .onDismiss(ExitAgencyDismissAction(dismiss))
            .build()
        // The message id serves as the fragment tag for the dialog.
        commonDialog.show(activity.supportFragmentManager, message.messageId.toString())
    }
}
