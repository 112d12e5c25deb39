package com.lanlatix.alrivio.commonui.dialogfragment

/**
 * Told when a dialog it watches is dismissed (GuessCreateActivity watches its match dialog this way).
 */
interface DialogDismissListener {
    fun onDismiss()
}
