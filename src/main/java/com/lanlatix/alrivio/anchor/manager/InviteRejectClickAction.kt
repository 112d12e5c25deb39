package com.lanlatix.alrivio.anchor.manager

import anchor.data.AnchorMessage
import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.CommonDialog

/**
 * Opens a second dialog that asks the user to confirm rejecting an invitation. Confirming it sends
 * the reject reply through InviteRejectReplyAction, which also closes the invitation dialog. The
 * negative button closes only this confirmation, and back or an outside touch cannot cancel it.
 */
internal class InviteRejectClickAction(
    private val dialogProvider: () -> CommonDialog?,
    private val activity: BaseActivity,
    private val manager: AnchorManager,
    private val message: AnchorMessage
) : () -> Unit {
    override fun invoke() {
        val dialog = CommonDialog.CommonDialogBuilder()
            .message(ResourceUtils.getString(R.string.anchor_invite_sure_reject_tip))
            .positiveText(ResourceUtils.getString(R.string.commonui_confirm))
            .onPositive(InviteRejectReplyAction(manager, message, dialogProvider))
            .showNegative(true)
            .cancelable(false)
            .cancelOnTouchOutside(false)
            .build()
        val invitedDialog = dialogProvider()
        // When the invitation dialog exists, the confirmation is shown through its child fragment
        // manager so it sits above that dialog. Otherwise it falls back to the activity's fragment
        // manager.
        val fragmentManager = invitedDialog?.childFragmentManager ?: activity.supportFragmentManager
        dialog.show(fragmentManager)
    }
}
