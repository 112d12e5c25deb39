/*
 * Shows a cancelable confirmation dialog with the PK leave-room tip and suspends until it is
 * dismissed. It returns true unless the cancel listener ran first. The result is delivered only
 * from the dismiss listener, so a dialog that is never dismissed keeps the caller suspended.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.room.R
import kotlinx.coroutines.suspendCancellableCoroutine
import app.view.ResourceUtils
import kotlin.coroutines.resume

internal suspend fun exitPk(fm: FragmentManager): Boolean {
    return suspendCancellableCoroutine { continuation ->
        // Stays true unless the user taps cancel before the dialog is dismissed
        var clickConfirm = true
        CommonDialog.CommonDialogBuilder()
            .setMessage(ResourceUtils.getString(R.string.room_pk_leave_room_tip))
            .setOnCancelListener {
                clickConfirm = false
            }
            .setOnDismissListener {
                // The isActive check skips resuming once the continuation is no longer active, for
                // example after the caller was cancelled, and stops a second dismiss from resuming
                // it twice, which would throw.
                if (continuation.isActive) continuation.resume(clickConfirm)
            }
            .setThemeColor(CommonThemeColor.PINK.value)
            .setCancelable(true)
            .show(fm)
    }
}
