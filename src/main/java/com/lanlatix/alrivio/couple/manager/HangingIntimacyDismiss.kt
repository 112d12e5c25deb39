/*
 * Shows a toast for a request result, then closes the given dialog; a null dialog only skips the
 * dismiss.
 */
package com.lanlatix.alrivio.couple.manager

import app.net.ApiResponse
import app.toast2.Toaster
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.base.Resource

internal fun hangingIntimacyDismiss(hangingRlt:Resource<ApiResponse<Any>>,dialog:BaseDialogFragment?){
    Toaster.toastResult(hangingRlt)
    dialog?.dismiss()
}
