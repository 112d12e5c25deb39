/*
 * Turns the result of a dissolve-intimacy request into feedback for the user. Success shows a red,
 * non-cancelable dialog whose message names the relationship type, and failure shows a toast of
 * the result.
 */
package com.lanlatix.alrivio.couple.manager

import androidx.fragment.app.FragmentActivity
import app.couple.style.coupleTypeLabel
import app.net.ApiResponse
import app.toast2.Toaster
import app.view.ResourceUtils
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.couple.R
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.module.couple.data.CoupleType
import com.lanlatix.frame.base.Resource

internal fun relieveIntimacyTip(
    dissolveIntimacyRlt: Resource<ApiResponse<Any>>,
    type: CoupleType
) {
    // Resource states other than Success and Failure produce no feedback.
    when (dissolveIntimacyRlt) {
        is Resource.Success -> {
            // Without a current FragmentActivity the dialog is skipped silently, since showing it
            // needs its supportFragmentManager.
            val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return
            val dialog = CommonDialog.CommonDialogBuilder()
                .themeColor(CommonThemeColor.RED.value)
                .message(ResourceUtils.getString(R.string.couple_release_tip, coupleTypeLabel(type)))
                .cancelable(false)
                .build()
            dialog.show(activity.supportFragmentManager)
        }
        is Resource.Failure -> {
            Toaster.toastResult(dissolveIntimacyRlt)
        }
    }
}
