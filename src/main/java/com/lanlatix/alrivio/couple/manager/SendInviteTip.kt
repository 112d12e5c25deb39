/*
 * Gives feedback on an invite request: success shows the given tipMessage in a red, non-cancelable
 * dialog, and failure shows a toast of the result.
 */
package com.lanlatix.alrivio.couple.manager

import androidx.fragment.app.FragmentActivity
import app.net.ApiResponse
import app.toast2.Toaster
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.base.Resource

internal fun sendInviteTip(
    inviteIntimacyRlt: Resource<ApiResponse<Any>>,
    tipMessage: String
) {
    // Resource states other than Success and Failure show nothing.
    when (inviteIntimacyRlt) {
        is Resource.Success -> {
            // No current FragmentActivity means the success dialog is dropped without notice.
            val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return
            val dialog = CommonDialog.CommonDialogBuilder()
                .themeColor(CommonThemeColor.RED.value)
                .message(tipMessage)
                .cancelable(false)
                .build()
            dialog.show(activity.supportFragmentManager)
        }
        is Resource.Failure -> {
            Toaster.toastResult(inviteIntimacyRlt)
        }
    }
}
