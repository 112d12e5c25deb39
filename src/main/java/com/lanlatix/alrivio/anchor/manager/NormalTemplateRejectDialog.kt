/*
 * Returns a lambda that, when called, shows a confirmation dialog naming the button's text. Its
 * positive button runs the reject action, which handles the button and closes the outer dialog
 * through the shared ref, while autoDismiss closes the confirmation itself.
 */
package com.lanlatix.alrivio.anchor.manager

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.commonui.widget.CommonDialog
import kotlin.jvm.internal.Ref
import anchor.data.AnchorMessage
import anchor.data.AnchorMessageButton
import app.view.ResourceUtils.string

internal fun AnchorManager.normalTemplateRejectDialog(
    messageBtn: AnchorMessageButton,
    message: AnchorMessage,
    dialog: Ref.ObjectRef<CommonDialog?>): () -> Unit {
    return {
        // When the current activity is not a FragmentActivity, nothing is shown.
        val activity = AppUtil.instance.currentActivity() as? FragmentActivity
        activity?.let {
            CommonDialog.CommonDialogBuilder()
                .message(string(com.lanlatix.alrivio.R.string.common_confirm_message, messageBtn.buttonText))
                .onPositive(this.normalTemplateRejectAction(messageBtn, message, dialog))
                .cancelable(true)
                .canceledOnTouchOutside(false)
                .autoDismiss(true)
                .show(it.supportFragmentManager)
        }
    }
}
