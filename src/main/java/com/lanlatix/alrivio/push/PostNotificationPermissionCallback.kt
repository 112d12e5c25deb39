/*
 * Handles the result of the notification permission request by offering a tip dialog when the
 * permission was not granted. If the permission was granted, it does nothing. The dialog's message
 * prompts the user to turn notifications on, and its confirm button uses
 * NotificationSettingsClickListener built from the same activity. The dialog can be dismissed with
 * back or by touching outside it.
 */
package com.lanlatix.alrivio.push

import androidx.fragment.app.FragmentActivity
import callback.PermissionResultCallback
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.widget.CommonDialog.Companion.CommonDialogBuilder
import app.view.ResourceUtils

class PostNotificationPermissionCallback(private val activity: FragmentActivity) : PermissionResultCallback<Boolean> {

    private fun showOpenNotificationTipDialog(isAcceptable: Boolean) {
        if (!isAcceptable) { // no grant
            // run returns the built dialog, and apply then shows it on the activity's
            // supportFragmentManager under a fixed tag.
            activity.run {
                CommonDialogBuilder()
                    .setMessage(ResourceUtils.getString(R.string.common_open_notification_tip))
                    .setOnConfirmListener(NotificationSettingsClickListener(this))
                    .setConfirmText(ResourceUtils.getString(R.string.common_open))
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .build()
            }.apply {
                this@PostNotificationPermissionCallback.activity.supportFragmentManager.also {
                    show(it, "POST_NOTIFICATIONS_PERMISSION_NO_GRANT")
                }
            }
        }
    }

    override fun accept(isAcceptable: Boolean) {
        showOpenNotificationTipDialog(isAcceptable)
    }
}
