package com.lanlatix.alrivio.debug

/** Told by a debug dialog what was picked: [type] is the dialog's class name, [result] the value it stored. */
interface DialogResultListener {
    fun onDialogResult(type: String, result: String?)
}
