package com.lanlatix.alrivio.couple.manager

import com.lanlatix.frame.commonui.widget.CommonDialog

// The dialog is read lazily, since it is assigned after this callback is created.
internal class BreakupNoticeDismiss(
    private val dialog: () -> CommonDialog?
) : () -> Unit {
    /**
     * If the dialog is not yet assigned, nothing is dismissed.
     */
    override fun invoke() {
        dialog.invoke()?.dismiss()
    }
}
